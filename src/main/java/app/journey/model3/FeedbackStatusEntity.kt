/*
 * Holds, per id, whether feedback was left and a count of finished meditations.
 */
package app.journey.model3

data class FeedbackStatusEntity(
    @JvmField val id: Long,
    @JvmField val feedbackLeft: Boolean,
    @JvmField val finishedMeditationsCounter: Int
)
