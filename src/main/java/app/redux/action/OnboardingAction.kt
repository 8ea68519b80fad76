/*
 * Sealed action type for the onboarding flow. Its object cases are payload-free steps such as
 * start, skip, next, back, continue, done, retry and close. Its data-class cases carry the auth
 * flag, the opened screen, a toggled item and a loaded sale-screen config.
 */
package app.redux.action

import com.jalvivo.bettermeditation.interactor.remoteconfig.DobivashkaConfig
import com.jalvivo.bettermeditation.redux.core.model.onboarding.OnboardingScreen
import com.jalvivo.bettermeditation.redux.core.model.onboarding.goals.SelectionType
import onboarding.OnboardingItem

sealed class OnboardingAction : Action {

    object OnboardingStartAction : OnboardingAction()

    object OnboardingSkipAction : OnboardingAction()

    object OnboardingNextAction : OnboardingAction()

    object OnboardingBackAction : OnboardingAction()

    object OnboardingContinueAction : OnboardingAction()

    object OnboardingDoneAction : OnboardingAction()

    object OnboardingRetryAction : OnboardingAction()

    data class OnAuthClicked(val isRegistered: Boolean) : OnboardingAction()

    data class ScreenOpened(val screen: OnboardingScreen) : OnboardingAction()

    /**
     * Pairs the toggled item with its SelectionType, so the same item under another type is a
     * distinct action.
     */
    data class ToggledSelectionItem(
        val item: OnboardingItem,
        val type: SelectionType,
    ) : OnboardingAction()

    data class SaleScreenConfigLoaded(
        val screenConfig: DobivashkaConfig
    ) : OnboardingAction()

    object OnboardingCloseAction : OnboardingAction()
}
