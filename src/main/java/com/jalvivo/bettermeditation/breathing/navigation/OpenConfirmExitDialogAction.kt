/*
 * Navigates the given NavController through action_show_confirm_exit_dialog, a single fixed action
 * id that takes no arguments.
 */
package com.jalvivo.bettermeditation.breathing.navigation

import androidx.navigation.NavController
import com.jalvivo.bettermeditation.R

internal object OpenConfirmExitDialogAction : (NavController) -> Unit {

    override fun invoke(requestController: NavController) {
        requestController.navigate(R.id.action_show_confirm_exit_dialog)
    }
}
