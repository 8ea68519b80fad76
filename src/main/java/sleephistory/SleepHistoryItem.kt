package sleephistory

/** A night of the sleep tracker's history: none recorded, or its score, time asleep (ms) and its end and start (epoch ms). */
sealed class SleepHistoryItem {
    object NoData : SleepHistoryItem()

    data class Data(val mood: Int, val sleepTime: Long, val date: Long, val previousDate: Long) : SleepHistoryItem()
}
