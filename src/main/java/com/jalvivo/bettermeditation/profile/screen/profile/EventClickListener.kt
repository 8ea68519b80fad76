/*
 * Turns any click into a PlayerEvent.OnTrackFinished dispatch on the profile fragment's view-model
 * state machine, ignoring the clicked view.
 */
package com.jalvivo.bettermeditation.profile.screen.profile

import android.view.View
import app.redux.action.PlayerEvent

class EventClickListener(
    private val fragment: ProfileFragment
) : View.OnClickListener {

    override fun onClick(view: View?) {
        fragment.viewModel.stateMachine.dispatch(PlayerEvent.OnTrackFinished)
    }
}
