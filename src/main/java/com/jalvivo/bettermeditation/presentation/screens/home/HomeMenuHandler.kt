/*
 * Handles bottom navigation taps by navigating to the destination whose id equals the menu item
 * id, then reports the tap to the store. The options pop back to fragmentForMe while keeping it,
 * reuse the top destination if it is the same one, and fade screens in and out.
 */
package com.jalvivo.bettermeditation.presentation.screens.home

import app.redux.action.DeepLinkAction
import android.view.MenuItem
import androidx.navigation.NavOptions
import com.google.android.material.navigation.NavigationBarView
import com.jalvivo.bettermeditation.R
import timber.log.Timber

internal class HomeMenuHandler(private val activity: HomeActivity) : NavigationBarView.OnItemSelectedListener {
    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        val navController = activity.navController
        val navOptions = NavOptions.Builder()
            .setLaunchSingleTop(true)
            .setPopUpTo(R.id.fragmentForMe, false)
            .setEnterAnim(R.anim.screen_fade_transition_in)
            .setExitAnim(R.anim.screen_fade_transition_out_delayed)
            .setPopEnterAnim(R.anim.screen_fade_transition_in)
            .setPopExitAnim(R.anim.screen_fade_transition_out_delayed)
            .build()
        // An id the current graph can't reach throws IllegalArgumentException; it is logged and
        // the tap is still dispatched below.
        try {
            navController.navigate(menuItem.itemId, null, navOptions)
        } catch (e: IllegalArgumentException) {
            Timber.e(e, "Couldn't navigate the user")
        }
        val stateMachine = activity.stateMachine
        stateMachine.dispatch(DeepLinkAction.OnNavigationTabTap(menuItem.itemId, true))
        // Returning true shows the item as selected, even when navigation failed.
        return true
    }
}
