package com.jalvivo.bettermeditation.presentation.screens.subscription

import android.net.Uri
import androidx.navigation.NavController
import com.jalvivo.bettermeditation.appcore.utils.view.ScreenFadeAnimation
import com.jalvivo.bettermeditation.appcore.utils.view.navigateToDeepLink
import contract.Identifiable

internal class OpenDeepLinkLambda(
    private val deepLink: Identifiable,
) : (NavController) -> Unit {

    override fun invoke(navController: NavController) {
        // popUpToId comes from navController.graph.id, and with popUpToInclusive true that entry is
        // removed as well before the faded deep link opens.
        val uri = Uri.parse(deepLink.clear())
        navController.navigateToDeepLink(
            toUri = uri,
            animation = ScreenFadeAnimation,
            popUpToId = navController.graph.id,
            inclusive = true,
        )
    }
}
