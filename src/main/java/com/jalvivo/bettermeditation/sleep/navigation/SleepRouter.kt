/*
 * Forwards each of its four navigation calls unchanged to SleepNavigator, adding no checks or
 * state, so animations and back-stack effects are exactly those of the matching navigator method.
 */
package com.jalvivo.bettermeditation.sleep.navigation

import com.jalvivo.bettermeditation.redux.core.model.subscription.SubscriptionSource
import contract.Identifiable

class SleepRouter(
    val navigator: SleepNavigator
) {

    fun openDeepLink(deepLink: Identifiable) {
        navigator.openDeepLink(deepLink)
    }

    fun navigateToExpiredSubscription() {
        navigator.navigateToExpiredSubscription()
    }

    fun openSleepScreen() {
        navigator.openSleepScreen()
    }

    fun navigateToSubscription(source: SubscriptionSource) {
        navigator.navigateToSubscription(source)
    }
}
