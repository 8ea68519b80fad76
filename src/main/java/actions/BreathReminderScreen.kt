package actions

import app.redux.action.Action

/**
 * Written (no file held it): the breath reminder's saved-days action, which `BreathReminderDataMapper` names.
 */
object BreathReminderScreen : Action
