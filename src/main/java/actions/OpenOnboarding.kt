package actions

import app.redux.action.Action

/**
 * The breath reminder's reset action, which `BreathReminderDataMapper` names.
 */
object OpenOnboarding : Action
