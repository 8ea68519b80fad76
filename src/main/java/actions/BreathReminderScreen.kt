package actions

import app.redux.action.Action

/**
 * The breath reminder's saved-days action, which `BreathReminderDataMapper` names.
 */
object BreathReminderScreen : Action
