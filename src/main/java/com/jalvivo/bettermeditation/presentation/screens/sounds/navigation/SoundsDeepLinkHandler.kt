/*
 * Passes each deep link unchanged to SoundNavigator for opening.
 */
package com.jalvivo.bettermeditation.presentation.screens.sounds.navigation

import contract.Identifiable

class SoundsDeepLinkHandler(
    val navigator: SoundNavigator,
) {

    fun handle(deepLink: Identifiable) {
        navigator.openDeepLink(deepLink)
    }

}
