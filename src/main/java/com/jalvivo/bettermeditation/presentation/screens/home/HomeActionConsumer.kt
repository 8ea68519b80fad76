/*
 * For each Unit it receives, dispatches the onboarding-close action to the store held by the
 * activity's view model.
 */
package com.jalvivo.bettermeditation.presentation.screens.home

import app.redux.action.OnboardingAction
import io.reactivex.functions.Consumer

class HomeActionConsumer(private val activity: HomeActivity) : Consumer<Unit> {
    override fun accept(it: Unit) {
        val viewModel = activity.viewModel
        val stateMachine = viewModel.stateMachine
        stateMachine.dispatch(OnboardingAction.OnboardingCloseAction)
    }
}
