package app.feedback

/**
 * Whether feedback was left, and how many meditations were finished towards asking for it.
 */
data class FeedbackStatus(
    val id: Long,
    val finishedMeditationsCounter: Int,
    val feedbackLeft: Boolean
)
