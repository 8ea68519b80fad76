/*
 * Repository contract for the feedback status, returning RxJava operator instances that do nothing
 * until subscribed: one saves a status, the other reads it as a FeedbackStatus.
 */
package com.jalvivo.bettermeditation.repository.feedback

import app.journey.model3.FeedbackStatusEntity
import app.feedback.FeedbackStatus
import io.reactivex.internal.operators.completable.CompletableFromCallable
import io.reactivex.internal.operators.single.SingleMap

interface FeedbackStatusRepository {
    fun saveStatus(feedbackStatus: FeedbackStatus): CompletableFromCallable
    fun getStatus(): SingleMap<FeedbackStatusEntity, FeedbackStatus>
}
