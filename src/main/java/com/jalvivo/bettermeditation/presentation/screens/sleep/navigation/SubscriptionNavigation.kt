/*
 * Function object that navigates to the subscription screen, passing the SubscriptionSource it was
 * built with into SubscriptionDirections; each instance keeps one fixed source.
 */
package com.jalvivo.bettermeditation.presentation.screens.sleep.navigation

import androidx.navigation.NavController
import com.jalvivo.bettermeditation.redux.core.model.subscription.SubscriptionSource
import directions.SubscriptionDirections

internal class SubscriptionNavigation(val source: SubscriptionSource) : (NavController) -> Unit {

    override fun invoke(navController: NavController) {
        navController.navigate(SubscriptionDirections(source))
    }
}
