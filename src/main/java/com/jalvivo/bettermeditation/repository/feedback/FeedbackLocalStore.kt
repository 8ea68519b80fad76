/*
 * Local storage contract for the feedback status: a blocking insert that returns a Long, and a
 * read delivered as a Single.
 */
package com.jalvivo.bettermeditation.repository.feedback

import app.journey.model3.FeedbackStatusEntity
import io.reactivex.Single

interface FeedbackLocalStore {
    fun insertStatus(feedbackStatusEntity: FeedbackStatusEntity): Long

    fun getStatus(): Single<FeedbackStatusEntity>
}
