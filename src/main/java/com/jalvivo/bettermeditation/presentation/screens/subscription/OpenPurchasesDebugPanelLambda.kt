/*
 * Navigation callback that opens the purchases panel by following the showPurchasesPanel action id
 * from the current destination.
 */
package com.jalvivo.bettermeditation.presentation.screens.subscription

import androidx.navigation.NavController
import com.jalvivo.bettermeditation.R

internal object OpenPurchasesDebugPanelLambda : (NavController) -> Unit {

    override fun invoke(navController: NavController) {
        val actionId = R.id.showPurchasesPanel
        navController.navigate(actionId)
    }
}
