/*
 * Turns the subscription screen's navigation requests into routes. Every method hands a
 * (NavController) -> Unit function to the navigator's NavControllerHolder through
 * requestController. Routes that need no data are shared top-level values. Routes that need the
 * navigator, a source or a deep link are built on each call by extension functions on
 * SubscriptionNavigator. openNextScreen is the only method that chooses between routes.
 */
package com.jalvivo.bettermeditation.presentation.screens.subscription

import com.jalvivo.bettermeditation.redux.core.model.subscription.SubscriptionSource
import androidx.navigation.NavController
import contract.Identifiable
import javax.inject.Inject

/**
 * Uses the navigator both for its holder and as the receiver that the route builders capture.
 */
class SubscriptionRouter @Inject constructor(private val navigator: SubscriptionNavigator) {

    fun openHome() {
        navigator.navControllerHolder.requestController(openHomeScreen)
    }

    fun openTerms() {
        navigator.navControllerHolder.requestController(navigator.openTermsScreen())
    }

    fun openPrivacyPolicy() {
        navigator.navControllerHolder.requestController(navigator.openPrivacyPolicyScreen())
    }

    fun openSpecialGift(){
        navigator.navControllerHolder.requestController(navigator.openSpecialGiftScreen())
    }

    fun openSubscriptionPushing(){
        navigator.navControllerHolder.requestController(navigator.openSubscriptionPushingScreen())
    }

    fun openPurchase(subscriptionSource: SubscriptionSource) {
        navigator.navControllerHolder.requestController(navigator.openPurchaseScreen(subscriptionSource))
    }

    fun openUpsell() {
        navigator.navControllerHolder.requestController(openUpsellScreen)
    }

    fun openBilling() {
        navigator.navControllerHolder.requestController(navigator.openBillingScreen())
    }

    fun openDeepLink(deepLink: Identifiable) {
        navigator.navControllerHolder.requestController(navigator.openDeepLinkScreen(deepLink))
    }

    /**
     * LIMITED_OFFER and APP_LAUNCH continue to openForMeScreen; every other source, the onboarding
     * ones included, gets closeScreen. For example, EXPIRED closes the screen and APP_LAUNCH opens
     * the for-me route. The method returns whatever requestController returns.
     */
    fun openNextScreen(source: SubscriptionSource) = when (source) {
        SubscriptionSource.LIMITED_OFFER, SubscriptionSource.APP_LAUNCH -> navigator.navControllerHolder.requestController(
            openForMeScreen
        )
        else -> {
            navigator.navControllerHolder.requestController(closeScreen)
        }
    }

    fun openPurchasesDebugPanel() {
        navigator.navControllerHolder.requestController(openPurchasesDebugPanelScreen)
    }
}

// The routes that SubscriptionRouter hands to the NavControllerHolder.
internal val openHomeScreen: (NavController) -> Unit = OpenHomeLambda
/**
 * Like openHomeScreen, these routes take no arguments, so one instance each serves every call.
 */
internal val openUpsellScreen: (NavController) -> Unit = OpenUpsellLambda
internal val openForMeScreen: (NavController) -> Unit = OpenForMeScreenLambda
internal val closeScreen: (NavController) -> Unit = CloseLambda
internal val openPurchasesDebugPanelScreen: (NavController) -> Unit = OpenPurchasesDebugPanelLambda

/**
 * Each builder wraps the navigator in a new lambda object on every call, so the route holds the
 * navigator when it is invoked.
 */
internal fun SubscriptionNavigator.openTermsScreen(): (NavController) -> Unit = OpenTermsScreenLambda(this)
internal fun SubscriptionNavigator.openPrivacyPolicyScreen(): (NavController) -> Unit = OpenPrivacyPolicyScreenLambda(this)
internal fun SubscriptionNavigator.openBillingScreen(): (NavController) -> Unit = OpenBillingScreenLambda(this)
internal fun SubscriptionNavigator.openSpecialGiftScreen(): (NavController) -> Unit = OpenSpecialGiftSubscriptionLambda(this)
internal fun SubscriptionNavigator.openSubscriptionPushingScreen(): (NavController) -> Unit = OpenSubscriptionPushingLambda(this)
/**
 * The source is captured, so the purchase route carries the SubscriptionSource given to
 * openPurchase.
 */
internal fun SubscriptionNavigator.openPurchaseScreen(source: SubscriptionSource): (NavController) -> Unit =
    OpenPurchaseScreenLambda(this, source)
/**
 * Only the deep link is handed to this lambda; the navigator receiver is not passed on.
 */
internal fun SubscriptionNavigator.openDeepLinkScreen(deepLink: Identifiable): (NavController) -> Unit =
    OpenDeepLinkLambda(deepLink)
