/*
 * Turns onboarding UI requests into navigator calls. A screen change maps the given screen to the
 * next destination. The three legal pages each fetch a fresh link set from the policies provider
 * on every call, then pass one link from it to the navigator.
 */
package com.jalvivo.bettermeditation.presentation.screens.onboarding

import app.policies.PoliciesLinksProvider
import com.jalvivo.bettermeditation.redux.core.model.onboarding.OnboardingScreen
import com.jalvivo.bettermeditation.redux.core.model.onboarding.goals.SelectionType

class OnboardingRouter(
    private val navigator: OnboardingNavigator,
    private val policiesMapper: PoliciesLinksProvider,
) {
    /**
     * Email sign-in goes to the email auth route, and any other case goes to registration.
     */
    fun navigateToAuth(isEmailAuth: Boolean) {
        if (isEmailAuth) {
            navigator.navigateToEmailAuth()
        } else {
            navigator.navigateToRegistration()
        }
    }

    fun navigateBack() {
        navigator.navigateBack()
    }

    /**
     * The screen passed in picks the destination: Welcome, Goals, Content and Achieve each open a
     * selection screen of a fixed type, Experience opens the calculating screen, and every other
     * screen is ignored without error.
     */
    fun openScreen(screen: OnboardingScreen) {
        when (screen) {
            OnboardingScreen.WelcomeScreen -> navigator.openSelectionScreen(SelectionType.GOALS)
            OnboardingScreen.GoalsScreen -> navigator.openSelectionScreen(SelectionType.EXPERIENCE)
            OnboardingScreen.ContentScreen -> navigator.openSelectionScreen(SelectionType.CONTENT)
            OnboardingScreen.AchieveScreen -> navigator.openSelectionScreen(SelectionType.ACHIEVE)
            OnboardingScreen.ExperienceScreen ->
                navigator.openCalculatingScreen()

            else -> Unit
        }
    }

    fun openBillingTerms() {
        val link = policiesMapper.getPoliciesLinks().billingTermsLink

        navigator.openBillingTerms(link)
    }

    fun openPrivacyPolicy() {
        val link = policiesMapper.getPoliciesLinks().privacyPolicyLink

        navigator.openPrivacyPolicy(link)
    }

    fun openTerms() {
        val link = policiesMapper.getPoliciesLinks().termsLink

        navigator.openTerms(link)
    }
}
