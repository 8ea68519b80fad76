package actions

import app.redux.action.Action

/**
 * Written (no file held it): the breath reminder's reset action, which `BreathReminderDataMapper` names.
 */
object OpenOnboarding : Action
