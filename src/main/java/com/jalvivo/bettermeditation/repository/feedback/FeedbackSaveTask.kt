/*
 * A Callable that maps a FeedbackStatus to an entity with the repository's mapper and then inserts
 * it through the repository's local store, returning the insert's Long; it takes the concrete
 * repository class because it reads those two fields.
 */
package com.jalvivo.bettermeditation.repository.feedback

import app.feedback.FeedbackStatus
import java.util.concurrent.Callable

class FeedbackSaveTask constructor(val repository: FeedbackStatusRepositoryImpl, val feedbackStatus: FeedbackStatus) : Callable<Long> {

    override fun call(): Long? {
        return repository.localStore.insertStatus(repository.mapper.toFeedbackStatusEntity(feedbackStatus))
    }
}
