/*
 * Forwards clicks on the already-registered button to the onboarding state machine as
 * OnAuthClicked(true).
 */
package com.jalvivo.bettermeditation.presentation.screens.onboarding.welcome

import app.redux.action.OnboardingAction
import io.reactivex.functions.Consumer

class RegisteredClickConsumer(
    private val fragment: OnboardingWelcomeFragment
) : Consumer<Unit> {

    override fun accept(t: Unit) {
        fragment.viewModel.stateMachine.dispatch(OnboardingAction.OnAuthClicked(true))
    }
}
