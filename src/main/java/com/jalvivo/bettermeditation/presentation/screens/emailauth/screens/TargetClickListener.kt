/*
 * Chooses by kind which fragment's state machine gets the click: 0 clears email auth with
 * EmailAuthClear, any other value sends OnMixerUpdated to the profile fragment.
 */
package com.jalvivo.bettermeditation.presentation.screens.emailauth.screens

import app.redux.action.EmailAuthAction
import app.redux.action.PlayerEvent
import android.view.View
import com.jalvivo.bettermeditation.appcore.base.BindingFragment
import com.jalvivo.bettermeditation.profile.screen.profile.ProfileFragment

class TargetClickListener(
    val target: BindingFragment<*>,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        val fragment = target
        // Each branch casts target, so a kind not matching the fragment type throws
        // ClassCastException.
        when (kind) {
            0 -> (fragment as EmailAuthFragment).viewModel.stateMachine.dispatch(EmailAuthAction.EmailAuthClear)
            else -> (fragment as ProfileFragment).viewModel.stateMachine.dispatch(PlayerEvent.OnMixerUpdated)
        }
    }
}
