package com.jalvivo.bettermeditation.presentation.screens.playback

import app.redux.action.PlayerAction
import action.PreferenceCenterAction
import android.view.View
import com.jalvivo.bettermeditation.profile.screen.profile.ProfileFragment
import components.GeneratedComponentOwner

/**
 * A [View.OnClickListener] whose [kind] selects the screen the clicked view belongs to.
 */
class PreferenceClickListener(
    private val target: GeneratedComponentOwner,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // kind 0 needs an ExpandablePlaybackView. Any other kind casts the target to
        // ProfileFragment, which throws ClassCastException on a mismatch.
        when (kind) {
            0 -> {
                val view = target as ExpandablePlaybackView
                // The next-track click: PlayerMiddleware moves to the next track on ClosePlayerAction.
                view.viewModel.stateMachine.dispatch(PlayerAction.ClosePlayerAction)
            }
            else -> {
                val fragment = target as ProfileFragment
                // Dispatched before the preference center opens. requireActivity throws if the
                // fragment is not attached.
                fragment.viewModel.stateMachine.dispatch(PreferenceCenterAction)
                fragment.oneTrustSdk.showPreferenceCenterUI(fragment.requireActivity())
            }
        }
    }
}
