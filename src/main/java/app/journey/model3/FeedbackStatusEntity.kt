package app.journey.model3

/**
 * Records whether feedback was left, alongside a count of finished meditations.
 */
data class FeedbackStatusEntity(
    val id: Long,
    val feedbackLeft: Boolean,
    val finishedMeditationsCounter: Int
)
