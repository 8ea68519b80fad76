/*
 * Turns sleep-feature navigation requests into NavController calls. Each method hands a lambda to
 * the holder's requestController and navigates the controller it receives by a deep-link URI.
 * Sleep and caller-supplied links use navigateToDeepLink with a fade and an inclusive pop to the
 * current graph id. The subscription targets use a plain navigate. Fixed URIs come from string
 * resources via stringProvider.
 */
package com.jalvivo.bettermeditation.sleep.navigation

import androidx.core.net.toUri
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.navigation.NavControllerHolder
import com.jalvivo.bettermeditation.appcore.utils.view.ScreenFadeAnimation
import com.jalvivo.bettermeditation.appcore.utils.view.fillUriTemplate
import com.jalvivo.bettermeditation.appcore.utils.view.navigateToDeepLink
import com.jalvivo.bettermeditation.redux.core.model.subscription.SubscriptionSource
import contract.Identifiable
import app.strings.ResourceStrings

class SleepNavigator(
    val navControllerHolder: NavControllerHolder,
    val stringProvider: ResourceStrings
) {

    fun openSleepScreen() {
        navControllerHolder.requestController {
            // Clears the back stack up to the root graph before opening the screen
            it.navigateToDeepLink(
                stringProvider.getString(R.string.deep_link_sleep).toUri(),
                ScreenFadeAnimation,
                it.graph.id,
                true
            )
        }
    }

    fun openDeepLink(deepLink: Identifiable) {
        navControllerHolder.requestController {
            // Uses the same root-graph pop and fade as openSleepScreen, but the target URI comes
            // from the caller's clear().
            it.navigateToDeepLink(deepLink.clear().toUri(), ScreenFadeAnimation, it.graph.id, true)
        }
    }

    /**
     * The source reaches the link only as its toString() text, filled into the resource template
     * by fillUriTemplate. No fade or back-stack pop is applied.
     */
    fun navigateToSubscription(source: SubscriptionSource) {
        navControllerHolder.requestController {
            it.navigate(
                fillUriTemplate(
                    stringProvider.getString(R.string.deep_link_subscription),
                    source.toString()
                )
            )
        }
    }

    /**
     * Fixed resource URI with no parameters; unlike openSleepScreen, the back stack is kept.
     */
    fun navigateToExpiredSubscription() {
        navControllerHolder.requestController {
            it.navigate(stringProvider.getString(R.string.deep_link_subscription_expired).toUri())
        }
    }
}
