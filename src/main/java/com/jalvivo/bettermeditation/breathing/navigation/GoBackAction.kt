/*
 * Pops the NavController's back stack once, ignoring whether anything was popped.
 */
package com.jalvivo.bettermeditation.breathing.navigation

import androidx.navigation.NavController

internal object GoBackAction : (NavController) -> Unit {
    override fun invoke(requestController: NavController) {
        requestController.popBackStack()
    }
}
