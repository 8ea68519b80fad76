/*
 * Navigates to the expired-subscription destination through a singleton function object that fires
 * an argument-free action on the given NavController.
 */
package com.jalvivo.bettermeditation.presentation.screens.sleep.navigation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import com.jalvivo.bettermeditation.R

internal object ExpiredSubscriptionNavigation : (NavController) -> Unit {
    override fun invoke(navController: NavController) {
        navController.navigate(ActionOnlyNavDirections(R.id.action_show_subscription_expired))
    }
}
