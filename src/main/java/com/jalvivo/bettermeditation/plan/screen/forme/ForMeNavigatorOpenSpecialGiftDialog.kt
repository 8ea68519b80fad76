/*
 * Argument-free step kept as one shared object, so it needs neither a deep-link template nor a
 * reference to the navigator.
 */
package com.jalvivo.bettermeditation.plan.screen.forme

import androidx.navigation.NavController
import com.jalvivo.bettermeditation.R

internal object ForMeNavigatorOpenSpecialGiftDialog : (NavController) -> Unit {

    // Navigates to the special gift dialog action.
    override fun invoke(controller: NavController) =
        controller.navigate(R.id.action_show_special_gift_dialog)
}
