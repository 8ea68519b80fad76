/*
 * BreathingAction whose fallback flag stays false unless the dispatcher passes true.
 */
package app.redux.action

data class OpenDemoBreath(
    val fallbackDefaultNavigation: Boolean = false
) : BreathingAction
