/*
 * Navigation callback that opens the special gift subscription screen through the deep link string
 * in resources, with a fade animation. popUpToId is null and inclusive is false, so no back stack
 * entries are removed before navigating.
 */
package com.jalvivo.bettermeditation.presentation.screens.subscription

import android.net.Uri
import androidx.navigation.NavController
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.utils.view.ScreenFadeAnimation
import com.jalvivo.bettermeditation.appcore.utils.view.navigateToDeepLink

internal class OpenSpecialGiftSubscriptionLambda(
    private val navigator: SubscriptionNavigator,
) : (NavController) -> Unit {

    override fun invoke(navController: NavController) {
        navController.navigateToDeepLink(
            toUri = Uri.parse(navigator.stringProvider.getString(R.string.deep_link_special_gift)),
            animation = ScreenFadeAnimation,
            popUpToId = null,
            inclusive = false,
        )
    }
}
