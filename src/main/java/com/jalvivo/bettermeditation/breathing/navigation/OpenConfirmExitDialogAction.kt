package com.jalvivo.bettermeditation.breathing.navigation

import androidx.navigation.NavController
import com.amplitude.api.d_2
import com.jalvivo.bettermeditation.R

/**
 * Stateless singleton; passes the confirm-exit action id along with the controller.
 */
internal object OpenConfirmExitDialogAction : (NavController) -> Unit {

    override fun invoke(requestController: NavController) {
        d_2.a(requestController, "\$this\$requestController", R.id.action_show_confirm_exit_dialog)
    }
}
