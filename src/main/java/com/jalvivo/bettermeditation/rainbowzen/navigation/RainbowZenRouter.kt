/*
 * Navigates for the Rainbow Zen feature: back moves up the navigation stack, and opening goes to a
 * deep link.
 */
package com.jalvivo.bettermeditation.rainbowzen.navigation

import android.net.Uri
import com.jalvivo.bettermeditation.R

class RainbowZenRouter(
    val navigator: RainbowZenNavigator
) {
    fun goBack(){
        navigator.navControllerHolder.requestController { it.navigateUp() }
    }

    fun openRainbowZen() {
        navigator.navControllerHolder.requestController {
            // The deep-link URI is read from a string resource on each call and parsed into a Uri.
            it.navigate(Uri.parse(navigator.stringProvider.getString(R.string.rainbow_zen_feature_deeplink)))
        }
    }
}
