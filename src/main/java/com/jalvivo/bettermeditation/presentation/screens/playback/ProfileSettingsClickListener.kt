package com.jalvivo.bettermeditation.presentation.screens.playback

import app.redux.action.PlayerAction
import app.redux.action.PlayerEvent
import android.view.View
import com.jalvivo.bettermeditation.profile.screen.profile.ProfileFragment
import components.GeneratedComponentOwner

/**
 * A [View.OnClickListener] whose [kind] selects the screen the clicked view belongs to.
 */
class ProfileSettingsClickListener(
    private val target: GeneratedComponentOwner,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // kind 0 needs an ExpandablePlaybackView. Other kinds dispatch OnProgressChanged on a
        // ProfileFragment, and a target of the wrong type fails the cast.
        when (kind) {
            0 -> {
                val view = target as ExpandablePlaybackView
                // The next-track click: PlayerMiddleware moves to the next track on ClosePlayerAction.
                view.viewModel.stateMachine.dispatch(PlayerAction.ClosePlayerAction)
            }
            else -> {
                val fragment = target as ProfileFragment
                fragment.viewModel.stateMachine.dispatch(PlayerEvent.OnProgressChanged)
            }
        }
    }
}
