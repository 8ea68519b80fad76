/*
 * Sealed shortcut actions: one payload-free unknown marker, and an availability flag update.
 */
package app.redux.action

sealed class ShortcutAction : Action {
    object ShortcutUnknown : ShortcutAction()
    data class UpdateShortcutAvailability(val enabled: Boolean) : ShortcutAction()
}
