/*
 * Sealed action family with one case that carries a push's title, message and id.
 */
package app.redux.action

sealed class PushAction : Action {
    data class SendPushOpened(val title: String, val message: String, val pushId: String) : PushAction()
}
