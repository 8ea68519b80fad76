package actions

import app.redux.action.Action

/**
 * The breath reminder's close action, which `BreathReminderDataMapper` names.
 */
object ResetBreathEventAction : Action
