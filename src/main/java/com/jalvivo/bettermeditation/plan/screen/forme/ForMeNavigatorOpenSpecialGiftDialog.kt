package com.jalvivo.bettermeditation.plan.screen.forme

import androidx.navigation.NavController
import com.amplitude.api.d_2
import com.jalvivo.bettermeditation.R

/**
 * Holds no state, so one shared instance serves every request, and no arguments reach the dialog.
 */
internal object ForMeNavigatorOpenSpecialGiftDialog : (NavController) -> Unit {

    // Navigates to the special gift dialog action.
    override fun invoke(controller: NavController) =
        d_2.a(controller, "\$this\$requestController", R.id.action_show_special_gift_dialog)
}
