/*
 * Navigation callback that follows the action_show_new_onboarding_subscription action from the
 * current destination, with no arguments.
 */
package com.jalvivo.bettermeditation.presentation.screens.subscription

import androidx.navigation.NavController
import com.jalvivo.bettermeditation.R

internal object OpenNewOnboardingSubscriptionLambda : (NavController) -> Unit {

    override fun invoke(navController: NavController) {
        navController.navigate(R.id.action_show_new_onboarding_subscription)
    }
}
