/*
 * Declares a two-way conversion between a stored feedback status entity and its FeedbackStatus
 * value.
 */
package app.mapper2

import app.feedback.FeedbackStatus
import app.journey.model3.FeedbackStatusEntity

interface FeedbackStatusMapper {
    fun toFeedbackStatus(feedbackStatusEntity: FeedbackStatusEntity): FeedbackStatus
    fun toFeedbackStatusEntity(feedbackStatus: FeedbackStatus): FeedbackStatusEntity
}
