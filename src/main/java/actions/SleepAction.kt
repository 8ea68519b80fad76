package actions

import events.SleepClassifyEvent
import events.SleepSegmentEvent

/** What the sleep tracker's StateMachine handles. */
sealed class SleepAction {
    /** Stores the enabled flag and starts SleepTrackerService in the foreground. */
    object EnableTracker : SleepAction()

    /** Stores the disabled flag, stops SleepTrackerService and unregisters its sleep updates. */
    object DisableTracker : SleepAction()

    /** After a boot: starts SleepTrackerService again when the tracker is enabled. */
    object BootCompleted : SleepAction()

    /** One broadcast's segments: each is stored, and each successful one as a night. */
    data class SegmentEventsReceived(val events: List<SleepSegmentEvent>) : SleepAction()

    /** One broadcast's classify events, stored. */
    data class ClassifyEventsReceived(val events: List<SleepClassifyEvent>) : SleepAction()
}
