/*
 * Routes a click by the kind code fixed at construction. Kind 0 casts target to
 * ExpandablePlaybackView and dispatches FinishPlayerAction to its view model's state machine,
 * while any other kind casts it to ProfileFragment and dispatches PlayerEvent.OnTrackStarted. Both
 * casts are unchecked, so a kind that disagrees with the target's type throws ClassCastException.
 */
package com.jalvivo.bettermeditation.presentation.screens.playback

import app.redux.action.PlayerAction
import app.redux.action.PlayerEvent
import android.view.View
import com.jalvivo.bettermeditation.profile.screen.profile.ProfileFragment
import components.GeneratedComponentOwner

/**
 * A [View.OnClickListener] whose [kind] selects the screen the clicked view belongs to.
 */
class ProfileClickListener(
    private val target: GeneratedComponentOwner,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val view = target as ExpandablePlaybackView
                view.viewModel.stateMachine.dispatch(PlayerAction.FinishPlayerAction)
            }
            else -> {
                val fragment = target as ProfileFragment
                fragment.viewModel.stateMachine.dispatch(PlayerEvent.OnTrackStarted)
            }
        }
    }
}
