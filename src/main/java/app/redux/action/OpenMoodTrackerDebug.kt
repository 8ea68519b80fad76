package app.redux.action

/**
 * Singleton with no payload, typed as WarmingUpState like DeleteTodayMood.
 */
object OpenMoodTrackerDebug : WarmingUpState
