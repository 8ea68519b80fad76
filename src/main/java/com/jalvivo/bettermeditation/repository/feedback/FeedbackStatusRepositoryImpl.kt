/*
 * Saves and reads the feedback status through the local store, converting between FeedbackStatus
 * and FeedbackStatusEntity with the mapper. Saving wraps a FeedbackSaveTask, so the mapping and
 * insert run again on every subscription. Reading resumes a failed local read by inserting and
 * emitting a default entity, then maps whichever entity arrives to a FeedbackStatus.
 */
package com.jalvivo.bettermeditation.repository.feedback

import com.jalvivo.bettermeditation.interactor.breathing.Function1Mapper
import app.journey.model3.FeedbackStatusEntity
import app.feedback.FeedbackStatus
import io.reactivex.internal.operators.completable.CompletableFromCallable
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleResumeNext
import app.mapper2.FeedbackStatusMapper
import app.mapper2.FeedbackStatusMapperImpl
import io.reactivex.Single

class FeedbackStatusRepositoryImpl(
    mapper: FeedbackStatusMapperImpl,
    localStore: FeedbackLocalStore
) : FeedbackStatusRepository {
    val mapper: FeedbackStatusMapper = mapper
    val localStore: FeedbackLocalStore = localStore

    /**
     * The Long from the insert is dropped; subscribers only see completion or the insert's error.
     */
    override fun saveStatus(feedbackStatus: FeedbackStatus): CompletableFromCallable =
        CompletableFromCallable(FeedbackSaveTask(this, feedbackStatus))

    override fun getStatus(): SingleMap<FeedbackStatusEntity, FeedbackStatus> {
        return SingleMap(
            SingleResumeNext(
                localStore.getStatus(), FeedbackSingleMapper {
                    // On failure, store and emit a default status
                    val feedbackStatusEntity = FeedbackStatusEntity(id = 1L, feedbackLeft = false, finishedMeditationsCounter = 1)
                    // The insert runs synchronously inside the resume function, on the thread that
                    // delivered the error, before the default is emitted; if it throws, the
                    // returned Single errors instead.
                    localStore.insertStatus(feedbackStatusEntity)
                    Single.just(feedbackStatusEntity)
                }
            ),
            Function1Mapper({ mapper.toFeedbackStatus(it) }, 1)
        )
    }
}
