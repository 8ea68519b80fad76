package actions

import app.redux.action.Action

/**
 * Written (no file held it): the breath reminder's close action, which `BreathReminderDataMapper` names.
 */
object ResetBreathEventAction : Action
