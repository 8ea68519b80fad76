package action

/** What the sleep tracker screen asks of its view model: load (Init), or turn the tracker on or off. */
sealed class SleepTrackerAction {
    object Init : SleepTrackerAction()

    data class SwitchTracker(val enabled: Boolean) : SleepTrackerAction()
}
