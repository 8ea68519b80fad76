package com.jalvivo.bettermeditation.affirmation.redux

import com.jalvivo.bettermeditation.redux.core.state.AffirmationModelState
import com.jalvivo.bettermeditation.redux.core.state.AffirmationState
import eb.Affirmation
import app.redux.action.AffirmationAction

/**
 * Returns a new state via copy for handled actions and the same instance for all others.
 */
class AffirmationReducer : (AffirmationState, AffirmationAction) -> AffirmationState {

    override fun invoke(state: AffirmationState, action: AffirmationAction): AffirmationState =
        reduce(state, action)

    companion object {
        @JvmStatic
        fun reduce(state: AffirmationState, action: AffirmationAction): AffirmationState =
            when (action) {
                is AffirmationAction.LoadedAffirmationAction -> {
                    val affirmation = action.affirmation
                    // No affirmation yet means the model is still loading.
                    val modelState = if (affirmation != null) {
                        AffirmationModelState.AffirmationModelSuccess(affirmation)
                    } else {
                        AffirmationModelState.AffirmationModelLoading
                    }
                    // Only modelState changes here; isShown keeps its previous value.
                    state.copy(modelState = modelState)
                }
                is AffirmationAction.ShownAffirmationAction -> {
                    // Uses the affirmation already held in state, not one carried by the action;
                    // null keeps the model loading.
                    val affirmation = state.affirmation
                    val modelState = if (affirmation != null) {
                        AffirmationModelState.AffirmationModelSuccess(Affirmation.copyOf(affirmation))
                    } else {
                        AffirmationModelState.AffirmationModelLoading
                    }
                    state.copy(modelState = modelState, isShown = action.isShown)
                }
                is AffirmationAction.CloseAffirmationAction -> state.copy(isShown = false)
                else -> state
            }
    }
}
