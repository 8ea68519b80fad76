/*
 * Navigation callback that closes the current screen by popping the controller's back stack.
 */
package com.jalvivo.bettermeditation.presentation.screens.subscription

import androidx.navigation.NavController

internal object CloseLambda : (NavController) -> Unit {

    override fun invoke(navController: NavController) {
        navController.popBackStack()
    }
}
