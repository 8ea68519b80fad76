package com.jalvivo.bettermeditation.affirmation.navigation

import android.net.Uri
import androidx.core.net.toUri
import androidx.navigation.q_2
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
        // Each action runs inside requestController instead of keeping a controller reference.
        navControllerHolder.requestController { navController ->
            navController.u()
        }
    }

    fun navigateToAffirmation() {
        navControllerHolder.requestController { navController ->
            val navDeepLink = q_2(
                null,
                null,
                Uri.parse(stringProvider.getString(R.string.deep_link_affirmation_screen)),
            )
            navController.p(navDeepLink, null, null)
        }
    }

    /**
     * Uses the same fade and inclusive pop as openDiscoveryScreen; only the link and the popUpTo
     * source differ.
     */
    fun openDeepLink(deepLink: Identifiable) {
        navControllerHolder.requestController { navController ->
            navController.navigateToDeepLink(
                Uri.parse(deepLink.url),
                ScreenFadeAnimation,
                popUpTo = navController.j().w,
                inclusive = true,
            )
        }
    }

    fun openDiscoveryScreen() {
        navControllerHolder.requestController { navController ->
            val link = stringProvider.getString(R.string.deep_link_discovery).toUri()
            navController.navigateToDeepLink(
                link,
                ScreenFadeAnimation,
                popUpTo = navController.g.l()?.b?.p,
                inclusive = true,
            )
        }
    }
}
