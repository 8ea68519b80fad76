/*
 * Copies id, finishedMeditationsCounter and feedbackLeft between the stored entity and
 * FeedbackStatus in both directions without changing them. A round trip therefore carries all
 * three fields through as they were.
 */
package app.mapper2

import app.feedback.FeedbackStatus
import app.journey.model3.FeedbackStatusEntity

class FeedbackStatusMapperImpl : FeedbackStatusMapper {
    override fun toFeedbackStatus(feedbackStatusEntity: FeedbackStatusEntity): FeedbackStatus {
        return FeedbackStatus(
            id = feedbackStatusEntity.id,
            finishedMeditationsCounter = feedbackStatusEntity.finishedMeditationsCounter,
            feedbackLeft = feedbackStatusEntity.feedbackLeft
        )
    }

    override fun toFeedbackStatusEntity(feedbackStatus: FeedbackStatus): FeedbackStatusEntity {
        return FeedbackStatusEntity(
            id = feedbackStatus.id,
            finishedMeditationsCounter = feedbackStatus.finishedMeditationsCounter,
            feedbackLeft = feedbackStatus.feedbackLeft
        )
    }
}
