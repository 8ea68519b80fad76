/*
 * Closes by navigating the given NavController through the action_show_breathing_sessions action
 * id rather than popping the back stack.
 */
package com.jalvivo.bettermeditation.breathing.navigation

import androidx.navigation.NavController
import com.jalvivo.bettermeditation.R

internal object CloseScreenAction : (NavController) -> Unit {

    override fun invoke(requestController: NavController) {
        requestController.navigate(R.id.action_show_breathing_sessions)
    }
}
