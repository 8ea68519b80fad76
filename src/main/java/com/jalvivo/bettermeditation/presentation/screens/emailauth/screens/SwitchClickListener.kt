/*
 * Dispatches a click to one of two fragments by kind: 0 submits email auth via EmailAuthSubmit,
 * any other value sends OnStatusChanged to the profile view model. The stored fragment is cast per
 * kind, so a wrong pairing throws on click.
 */
package com.jalvivo.bettermeditation.presentation.screens.emailauth.screens

import app.redux.action.EmailAuthAction
import app.redux.action.PlayerEvent
import android.view.View
import com.jalvivo.bettermeditation.appcore.base.BindingFragment
import com.jalvivo.bettermeditation.profile.screen.profile.ProfileFragment

class SwitchClickListener(
    val target: BindingFragment<*>,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        val index = kind
        val fragment = target
        when (index) {
            0 -> {
                (fragment as EmailAuthFragment).viewModel.stateMachine.dispatch(EmailAuthAction.EmailAuthSubmit)
            }
            else -> {
                (fragment as ProfileFragment).viewModel.stateMachine.dispatch(PlayerEvent.OnStatusChanged)
            }
        }
    }
}
