package com.jalvivo.bettermeditation.presentation.screens.home

import app.redux.action.DeepLinkAction
import android.view.MenuItem
import androidx.navigation.y_2
import ui.navigation.g_2
import com.jalvivo.bettermeditation.R
import uv.a_2

class HomeMenuHandler(private val activity: HomeActivity) : g_2.b_2 {
    override fun a(menuItem: MenuItem): Boolean {
        val navController = activity.navController
        // The same fade pair is given twice, for forward and back transitions between tabs.
        val navOptions = y_2(
            true,
            false,
            R.id.fragmentForMe,
            false,
            false,
            R.anim.screen_fade_transition_in,
            R.anim.screen_fade_transition_out_delayed,
            R.anim.screen_fade_transition_in,
            R.anim.screen_fade_transition_out_delayed
        )
        // A tab with no matching destination is logged rather than thrown. The tap action is still
        // dispatched, and the item is still reported as handled.
        try {
            navController.n(menuItem.itemId, null, navOptions)
        } catch (e: IllegalArgumentException) {
            a_2.a.e(e, "Couldn't navigate the user")
        }
        val stateMachine = activity.stateMachine
        stateMachine.dispatch(DeepLinkAction.OnNavigationTabTap(menuItem.itemId, true))
        return true
    }
}
