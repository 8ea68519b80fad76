package reminders

/**
 * The texts of a reminder's set-up dialog.
 */
data class BreathReminderViewData(
    val title: String,
    val description: String,
    val buttonText: String,
    val infoDescription: String,
    val infoTitle: String,
)
