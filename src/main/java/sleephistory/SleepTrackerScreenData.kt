package sleephistory

/** The tracker screen's last night and history as texts ("no_data" where none): SleepTrackerScreenDataMapper's result. */
data class SleepTrackerScreenData(
    val mood: String,
    val quality: String,
    val time: String,
    val date: String,
    val datePrevious: String,
    val previousData: String,
)
