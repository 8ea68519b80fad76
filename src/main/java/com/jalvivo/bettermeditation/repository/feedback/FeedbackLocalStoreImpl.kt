/*
 * Implements the feedback local store by passing each call straight to the DAO from
 * getPurchaseDao, with no mapping or threading of its own.
 */
package com.jalvivo.bettermeditation.repository.feedback

import com.jalvivo.bettermeditation.database.AppDatabase
import app.journey.model3.FeedbackStatusEntity
import io.reactivex.Single

class FeedbackLocalStoreImpl(val database: AppDatabase) : FeedbackLocalStore {

    /**
     * Runs on the calling thread and returns the DAO's Long unchanged.
     */
    override fun insertStatus(feedbackStatusEntity: FeedbackStatusEntity): Long {
        return database.getPurchaseDao().insertContent(feedbackStatusEntity)
    }

    override fun getStatus(): Single<FeedbackStatusEntity> {
        return database.getPurchaseDao().queryAll()
    }
}
