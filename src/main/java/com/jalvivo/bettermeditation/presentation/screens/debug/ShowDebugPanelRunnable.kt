/*
 * When run as an Rx Action, finds the nav controller of the handler activity's main navigation
 * host and navigates along the show-debug-panel action, which passes no arguments.
 */
package com.jalvivo.bettermeditation.presentation.screens.debug

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.Navigation
import com.jalvivo.bettermeditation.R
import io.reactivex.functions.Action

internal class ShowDebugPanelRunnable(val handler: DebugPanelHandlerImpl) : Action {
    override fun run() {
        Navigation.findNavController(handler.activity, R.id.mainNavigationFragment)
            .navigate(ActionOnlyNavDirections(R.id.action_show_debug_panel))
    }
}
