/*
 * Decides whether to prompt for feedback from the stored status. It saves that status unchanged
 * before emitting the decision for status codes 1, 2 and 3.
 */
package com.jalvivo.bettermeditation.interactor.feedback

import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseSingle
import com.jalvivo.bettermeditation.repository.feedback.FeedbackStatusRepository
import io.reactivex.Single
import status.FeedbackStatus

class CheckFeedbackUseCase(private val repository: FeedbackStatusRepository) : 
    UseCaseSingle<FeedbackAction>() {

    override fun buildUseCaseSingle(): Single<FeedbackAction> {
        // Once feedbackLeft is true, this skips without saving. Otherwise code 1 or 3 prompts,
        // code 2 skips, and any other code skips without saving.
        return repository.getStatus2().flatMap {
            if (it.feedbackLeft) {
                Single.just(FeedbackAction.ShouldSkip)
            } else if (it.statusCode == 1) {
                updateStatus(it, FeedbackAction.ShouldPrompt)
            } else if (it.statusCode == 3 && !it.feedbackLeft) {
                updateStatus(it, FeedbackAction.ShouldPrompt)
            } else if (it.statusCode == 2 && !it.feedbackLeft) {
                updateStatus(it, FeedbackAction.ShouldSkip)
            } else {
                Single.just(FeedbackAction.ShouldSkip)
            }
        }
    }

    // Saves the status, then emits the given action
    private fun updateStatus(status: FeedbackStatus, action: FeedbackAction): Single<FeedbackAction> {
        // If saveStatus errors, the error propagates and no action is emitted.
        return Single.just(action)
            .flatMapCompletable { repository.saveStatus(status) }
            .toSingleDefault(action)
    }
}
