/*
 * Each action builds the request for one destination and passes it to requestController on the
 * navigator's NavControllerHolder; the actions differ only in which request builder they use.
 */
package com.jalvivo.bettermeditation.presentation.common.navigation

/**
 * The discovery, onboarding, profile and welcome builders also receive the navigator itself; the
 * other three take no arguments.
 */
class DeepLinkNavigationActions(private val navigator: DeepLinkNavigator) {

    fun openDiscoveryScreen() {
        navigator.navControllerHolder.requestController(discoveryScreenRequest(navigator))
    }

    fun navigateToExpiredSubscription() {
        navigator.navControllerHolder.requestController(expiredSubscriptionRequest())
    }

    fun openHomeScreen() {
        navigator.navControllerHolder.requestController(homeScreenRequest())
    }

    fun navigateToOnboarding() {
        navigator.navControllerHolder.requestController(onboardingRequest(navigator))
    }

    fun openProfile() {
        navigator.navControllerHolder.requestController(profileRequest(navigator))
    }

    fun openSubscriptionScreen() {
        navigator.navControllerHolder.requestController(subscriptionScreenRequest())
    }

    fun openWelcomeScreen() {
        navigator.navControllerHolder.requestController(welcomeScreenRequest(navigator))
    }
}
