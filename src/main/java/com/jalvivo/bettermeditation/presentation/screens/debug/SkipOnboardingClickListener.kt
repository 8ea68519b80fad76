/*
 * Debug shortcut that starts onboarding and walks it to the goals screen. It then watches the user
 * state, and a handler finishes the remaining screens once the agreement is accepted.
 */
package com.jalvivo.bettermeditation.presentation.screens.debug

import app.redux.action.OnboardingAction
import android.view.View
import com.jalvivo.bettermeditation.domain.sleep.interactor.SleepsFunctionAdapter
import com.jalvivo.bettermeditation.redux.core.model.onboarding.OnboardingScreen

internal class SkipOnboardingClickListener(
    private val fragment: DebugPanelFragment,
) : View.OnClickListener {
    override fun onClick(view: View) {
        with(fragment) {
            val model = viewModel
            val stateMachine = model.stateMachine
            // The actions follow the order a user would produce them: start, show welcome, close
            // it, show goals.
            stateMachine.dispatch(OnboardingAction.Start)
            stateMachine.dispatch(OnboardingAction.ScreenShown(OnboardingScreen.WelcomeScreen))
            stateMachine.dispatch(OnboardingAction.Close)
            stateMachine.dispatch(OnboardingAction.ScreenShown(OnboardingScreen.GoalsScreen))
            // The rest of the onboarding is skipped once the agreement is accepted
            val disposable = stateMachine.observeState()
                .subscribe(SleepsFunctionAdapter(SkipOnboardingStateHandler(model, stateMachine)))
            // Keeping the subscription in loadDisposables lets the state handler clear it once it
            // has acted.
            model.loadDisposables.add(disposable)
        }
    }
}
