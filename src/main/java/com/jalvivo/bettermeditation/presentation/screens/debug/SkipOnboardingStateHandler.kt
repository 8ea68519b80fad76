/*
 * Receives each user state emitted after the skip shortcut. Until the agreement is Accepted it
 * does nothing; on an Accepted state it clears the view model's load disposables and dispatches
 * the rest of onboarding.
 */
package com.jalvivo.bettermeditation.presentation.screens.debug

import action.ActionStreams
import app.redux.action.OnboardingAction
import com.jalvivo.bettermeditation.domain.user.model.user.AgreementState
import com.jalvivo.bettermeditation.redux.core.model.onboarding.OnboardingScreen
import com.jalvivo.bettermeditation.redux.core.state.UserState

internal class SkipOnboardingStateHandler(
    private val viewModel: DebugPanelViewModel,
    private val actionStreams: ActionStreams
) : (UserState) -> Unit {

    override fun invoke(state: UserState) {
        if (state.agreementState == AgreementState.Accepted) {
            // Clearing comes before the dispatches, since the skip listener's state subscription
            // is held in loadDisposables.
            viewModel.loadDisposables.clear()

            // Walk the onboarding through its remaining screens
            actionStreams.dispatch(OnboardingAction.Close)
            actionStreams.dispatch(OnboardingAction.ScreenShown(OnboardingScreen.ExperienceScreen))
            actionStreams.dispatch(OnboardingAction.Close)
            actionStreams.dispatch(OnboardingAction.ScreenShown(OnboardingScreen.ContentScreen))
            actionStreams.dispatch(OnboardingAction.Close)
            actionStreams.dispatch(OnboardingAction.ScreenShown(OnboardingScreen.AchieveScreen))
            actionStreams.dispatch(OnboardingAction.Close)
            actionStreams.dispatch(OnboardingAction.ScreenShown(OnboardingScreen.CalculatingScreen))

            // Done is dispatched only after CalculatingScreen is shown, ending the walk.
            actionStreams.dispatch(OnboardingAction.Done)
        }
    }
}
