/*
 * Turns affirmation actions into a new AffirmationState by choosing modelState from whichever
 * affirmation is available. The class is a function object whose invoke delegates to the static
 * reduce, so both callers get the same result. Any action not handled below returns the incoming
 * state unchanged.
 */
package com.jalvivo.bettermeditation.affirmation.redux

import com.jalvivo.bettermeditation.redux.core.state.AffirmationModelState
import com.jalvivo.bettermeditation.redux.core.state.AffirmationState
import app.redux.action.AffirmationAction

class AffirmationReducer : (AffirmationState, AffirmationAction) -> AffirmationState {

    override fun invoke(state: AffirmationState, action: AffirmationAction): AffirmationState =
        reduce(state, action)

    companion object {
        @JvmStatic
        fun reduce(state: AffirmationState, action: AffirmationAction): AffirmationState =
            when (action) {
                is AffirmationAction.FetchedLatestAffirmation -> {
                    val affirmation = action.affirmation
                    // No affirmation yet means the model is still loading.
                    val modelState = if (affirmation != null) {
                        AffirmationModelState.Success(affirmation)
                    } else {
                        AffirmationModelState.AffirmationModelLoading
                    }
                    // Only modelState changes here; isFromNotification keeps its previous value.
                    state.copy(modelState = modelState)
                }
                is AffirmationAction.OnAffirmationScreenOpened -> {
                    // Unlike the fetch branch, this reads the affirmation already stored on the
                    // state, not one carried by the action. For example, a null state.affirmation
                    // gives AffirmationModelLoading.
                    val affirmation = state.affirmation
                    val modelState = if (affirmation != null) {
                        // Success wraps a copy of the stored affirmation rather than the same
                        // instance.
                        AffirmationModelState.Success(affirmation.copy())
                    } else {
                        AffirmationModelState.AffirmationModelLoading
                    }
                    // Both modelState and the notification flag are replaced here, taking the flag
                    // from the action.
                    state.copy(modelState = modelState, isFromNotification = action.isFromNotification)
                }
                else -> state
            }
    }
}
