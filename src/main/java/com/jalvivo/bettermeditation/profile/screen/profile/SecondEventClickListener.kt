/*
 * Turns any click into a PlayerEvent.OnMixerReset dispatch on the profile fragment's view-model
 * state machine, ignoring the clicked view.
 */
package com.jalvivo.bettermeditation.profile.screen.profile

import android.view.View
import app.redux.action.PlayerEvent

class SecondEventClickListener(
    private val fragment: ProfileFragment
) : View.OnClickListener {

    override fun onClick(view: View?) {
        fragment.viewModel.stateMachine.dispatch(PlayerEvent.OnMixerReset)
    }
}
