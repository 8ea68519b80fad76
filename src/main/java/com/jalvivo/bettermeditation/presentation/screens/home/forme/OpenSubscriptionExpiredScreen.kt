/*
 * Navigates the NavController it is given to the subscription-expired action, with an empty Bundle
 * and no nav options.
 */
package com.jalvivo.bettermeditation.presentation.screens.home.forme

import android.os.Bundle
import androidx.navigation.NavController
import com.jalvivo.bettermeditation.R

internal object OpenSubscriptionExpiredScreen : (NavController) -> Unit {
	override fun invoke(navController: NavController) {
		navController.navigate(R.id.action_show_subscription_expired, Bundle(), null)
	}
}
