/*
 * Forwards each routing call unchanged to AffirmationNavigator; it adds no logic, and goBack is
 * not exposed through it.
 */
package com.jalvivo.bettermeditation.affirmation.navigation

import contract.Identifiable

class AffirmationRouter(val navigator: AffirmationNavigator) {

    fun navigateToAffirmation() {
        navigator.navigateToAffirmation()
    }

    fun openDeepLink(deepLink: Identifiable) {
        navigator.openDeepLink(deepLink)
    }

    fun openDiscoveryScreen() {
        navigator.openDiscoveryScreen()
    }
}
