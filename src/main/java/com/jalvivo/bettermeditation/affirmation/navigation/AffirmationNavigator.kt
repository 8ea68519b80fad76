/*
 * Turns affirmation navigation requests into NavController calls, each run inside the controller
 * handed over by NavControllerHolder.requestController. URIs come from string resources or from an
 * Identifiable's clear() value. The two deep-link methods go through navigateToDeepLink with a
 * fade animation and a pop-up target.
 */
package com.jalvivo.bettermeditation.affirmation.navigation

import android.net.Uri
import androidx.core.net.toUri
import androidx.navigation.NavDeepLinkRequest
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.navigation.NavControllerHolder
import com.jalvivo.bettermeditation.appcore.utils.view.ScreenFadeAnimation
import com.jalvivo.bettermeditation.appcore.utils.view.navigateToDeepLink
import contract.Identifiable
import app.strings.ResourceStrings

class AffirmationNavigator(
    val navControllerHolder: NavControllerHolder,
    val stringProvider: ResourceStrings,
) {

    fun goBack() {
        navControllerHolder.requestController { navController ->
            navController.navigateUp()
        }
    }

    fun navigateToAffirmation() {
        navControllerHolder.requestController { navController ->
            val navDeepLink = NavDeepLinkRequest(
                Uri.parse(stringProvider.getString(R.string.deep_link_affirmation_screen)),
                null,
                null,
            )
            // Options and extras are null, so unlike the deep-link methods no fade or pop-up
            // target is requested.
            navController.navigate(navDeepLink, null, null)
        }
    }

    fun openDeepLink(deepLink: Identifiable) {
        // Parses the link's clear() string as the URI and passes the graph's own id, inclusive, as
        // the pop-up target.
        navControllerHolder.requestController { navController ->
            navController.navigateToDeepLink(
                Uri.parse(deepLink.clear()),
                ScreenFadeAnimation,
                popUpToId = navController.graph.id,
                inclusive = true,
            )
        }
    }

    fun openDiscoveryScreen() {
        navControllerHolder.requestController { navController ->
            val link = stringProvider.getString(R.string.deep_link_discovery).toUri()
            // The pop-up target is the current destination's id, or null when the back stack has
            // no current entry.
            navController.navigateToDeepLink(
                link,
                ScreenFadeAnimation,
                popUpToId = navController.currentBackStackEntry?.destination?.id,
                inclusive = true,
            )
        }
    }
}
