package tracker

import sleephistory.SleepHistoryItem

/** The sleep tracker screen's history: no earlier nights, or the earlier nights, newest first. */
sealed class HistoryState {
    object Empty : HistoryState()

    data class Loaded(val items: List<SleepHistoryItem>) : HistoryState()
}
