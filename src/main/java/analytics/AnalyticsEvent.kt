package analytics

/**
 * An event for the app's analytics: its category (the screen or flow it belongs to), its action
 * (the event's name) and its labels (the parameters). Analytics.onEvent sends all three to the
 * trackers.
 */
open class AnalyticsEvent(
    val category: String,
    val action: String,
    val labels: Map<String, String>
)
