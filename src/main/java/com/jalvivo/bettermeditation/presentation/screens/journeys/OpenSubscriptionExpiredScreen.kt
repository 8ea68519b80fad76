package com.jalvivo.bettermeditation.presentation.screens.journeys

import androidx.navigation.NavController
import com.amplitude.api.d_2
import com.jalvivo.bettermeditation.R

/**
 * Implements the function type, so an instance can be used wherever a (NavController) -> Unit is
 * expected.
 */
class OpenSubscriptionExpiredScreen : (NavController) -> Unit {
    override fun invoke(controller: NavController) {
        d_2.a(controller, "\$this\$requestController", R.id.action_show_subscription_expired)
    }
}
