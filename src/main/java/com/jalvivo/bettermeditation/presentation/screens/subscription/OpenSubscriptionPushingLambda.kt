/*
 * Navigation callback that parses the subscription pushing deep link from resources and navigates
 * to it with default options. OpenPurchaseScreenLambda uses this same link for
 * SUBSCRIPTION_PUSHING.
 */
package com.jalvivo.bettermeditation.presentation.screens.subscription

import android.net.Uri
import androidx.navigation.NavController
import com.jalvivo.bettermeditation.R

internal class OpenSubscriptionPushingLambda(
    private val navigator: SubscriptionNavigator,
) : (NavController) -> Unit {

    override fun invoke(navController: NavController) {
        navController.navigate(
            Uri.parse(navigator.stringProvider.getString(R.string.deep_link_subscription_pushing))
        )
    }
}
