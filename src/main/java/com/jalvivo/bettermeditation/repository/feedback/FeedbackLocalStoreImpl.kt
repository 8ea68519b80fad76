package com.jalvivo.bettermeditation.repository.feedback

import com.jalvivo.bettermeditation.database.AppDatabase
import app.journey.model3.FeedbackStatusEntity
import tq.y_2

/**
 * Both methods go through getPurchaseDao(), so statuses inserted here are read back by getStatus.
 */
class FeedbackLocalStoreImpl(val database: AppDatabase) : FeedbackLocalStore {

    override fun insertStatus(feedbackStatusEntity: FeedbackStatusEntity): Long {
        return database.getPurchaseDao().insertStatus(feedbackStatusEntity)
    }

    override fun getStatus(): y_2<FeedbackStatusEntity> {
        return database.getPurchaseDao().getStatus()
    }
}
