/*
 * A function object that, given a NavController, navigates via the subscription-expired action id.
 */
package com.jalvivo.bettermeditation.presentation.screens.journeys

import androidx.navigation.NavController
import com.jalvivo.bettermeditation.R

class OpenSubscriptionExpiredScreen : (NavController) -> Unit {
    override fun invoke(controller: NavController) {
        controller.navigate(R.id.action_show_subscription_expired)
    }
}
