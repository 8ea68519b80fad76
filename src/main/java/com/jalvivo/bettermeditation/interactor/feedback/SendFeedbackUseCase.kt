/*
 * Records whether feedback was left by reading the stored feedback status and saving a copy whose
 * feedbackLeft comes from request. Callers assign request before the returned Completable is
 * subscribed.
 */
package com.jalvivo.bettermeditation.interactor.feedback

import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseCompletable
import com.jalvivo.bettermeditation.repository.feedback.FeedbackStatusRepository
import com.jalvivo.bettermeditation.repository.feedback.FeedbackStatusRepositoryImpl
import io.reactivex.Completable
import app.feedback.FeedbackStatus

class SendFeedbackUseCase(repository: FeedbackStatusRepositoryImpl) :
    UseCaseCompletable() {

    /**
     * Held as the interface type, though the constructor requires the concrete implementation.
     */
    private val repository: FeedbackStatusRepository = repository

    /**
     * Read inside the flatMap lambda, so it must be assigned before subscription reaches that
     * lambda. If it is still unset there, UninitializedPropertyAccessException is thrown.
     */
    lateinit var request: SendFeedbackRequest
        
        override fun buildUseCaseCompletable(): Completable {
            // Keeps the stored id and meditation count, replacing only feedbackLeft with the
            // request's value.
            return repository.getStatus()
                .flatMapCompletable { status ->
                    repository.saveStatus(
                        FeedbackStatus(
                            id = status.id,
                            finishedMeditationsCounter = status.finishedMeditationsCounter,
                            feedbackLeft = request.feedbackLeft
                        )
                    )
                }
            }
}
