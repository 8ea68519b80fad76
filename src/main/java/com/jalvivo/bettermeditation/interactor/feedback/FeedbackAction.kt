/*
 * The two outcomes of the feedback check: skip or prompt.
 */
package com.jalvivo.bettermeditation.interactor.feedback

sealed class FeedbackAction {
    object ShouldSkip : FeedbackAction() {
    }
    object ShouldPrompt : FeedbackAction()
}
