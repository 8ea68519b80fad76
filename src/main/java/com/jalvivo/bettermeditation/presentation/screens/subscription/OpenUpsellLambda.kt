/*
 * Navigation callback that follows the action_show_upsell action id, unlike the upsell deep link
 * used by OpenPurchaseScreenLambda.
 */
package com.jalvivo.bettermeditation.presentation.screens.subscription

import androidx.navigation.NavController
import com.jalvivo.bettermeditation.R

internal object OpenUpsellLambda : (NavController) -> Unit {

    override fun invoke(navController: NavController) {
        navController.navigate(R.id.action_show_upsell)
    }
}
