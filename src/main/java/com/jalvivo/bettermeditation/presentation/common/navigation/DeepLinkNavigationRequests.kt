/*
 * Each request is a function to run later with a NavController. The deep-link ones turn a string
 * resource into a URI and navigate with a fade, the others navigate by destination id with
 * clearStack, and the paywall ones first run the home request.
 */
package com.jalvivo.bettermeditation.presentation.common.navigation

import androidx.core.net.toUri
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.utils.view.ScreenFadeAnimation
import com.jalvivo.bettermeditation.appcore.utils.view.navigateToDeepLink

// The screens that the start-up navigation opens (DeepLinkNavigationActions). Each replaces the
// whole back stack, so the screen it opens is the first one; the paywalls stand over home.

private val clearStack = NavOptions.Builder().setPopUpTo(R.id.home_meditations_graph, true).build()

/**
 * The string is read from the navigator's resources each time the returned function runs, not when
 * it is built.
 */
private fun DeepLinkNavigator.deepLinkRequest(deepLink: Int): (NavController) -> Unit = {
    it.navigateToDeepLink(resources.getString(deepLink).toUri(), ScreenFadeAnimation, R.id.home_meditations_graph, true)
}

fun discoveryScreenRequest(navigator: DeepLinkNavigator) = navigator.deepLinkRequest(R.string.deep_link_discovery)

fun onboardingRequest(navigator: DeepLinkNavigator) = navigator.deepLinkRequest(R.string.deep_link_onboarding_items)

fun profileRequest(navigator: DeepLinkNavigator) = navigator.deepLinkRequest(R.string.deep_link_profile)

fun welcomeScreenRequest(navigator: DeepLinkNavigator): (NavController) -> Unit = {
    it.navigate(R.id.onboarding_graph, null, clearStack)
}

/**
 * homeScreenRequest() builds a fresh function and runs it at once on the same controller, so
 * plan_graph is in place before subscriptionExpired is opened above it.
 */
fun expiredSubscriptionRequest(): (NavController) -> Unit = { homeScreenRequest()(it); it.navigate(R.id.subscriptionExpired) }

fun homeScreenRequest(): (NavController) -> Unit = { it.navigate(R.id.plan_graph, null, clearStack) }

fun subscriptionScreenRequest(): (NavController) -> Unit = { homeScreenRequest()(it); it.navigate(R.id.subscription) }
