/*
 * Routes a click by the kind code fixed at construction. Kind 0 dispatches
 * RequestSoundOptionsAction from an ExpandablePlaybackView, and kind 1 dispatches
 * PlayerEvent.OnOptionClicked from a ProfileFragment. Any other value works on the m0 fragment
 * held by an n_2 fragment.
 */
package com.jalvivo.bettermeditation.presentation.screens.playback

import app.redux.action.PlayerAction
import app.redux.action.PlayerEvent
import android.view.View
import com.jalvivo.bettermeditation.profile.screen.profile.ProfileFragment
import com.onetrust.otpublishers.headless.Internal.Helper.w_2
import com.onetrust.otpublishers.headless.UI.fragment.n_2

/**
 * A [View.OnClickListener] whose [kind] selects the screen the clicked view belongs to.
 */
class PlaybackMenuClickListener(
    private val target: Any,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Casts are unchecked, so a kind that mismatches the target's type throws
        // ClassCastException.
        when (kind) {
            0 -> {
                val view = target as ExpandablePlaybackView
                view.viewModel.stateMachine.dispatch(PlayerAction.RequestSoundOptionsAction)
            }
            1 -> {
                val fragment = target as ProfileFragment
                fragment.viewModel.stateMachine.dispatch(PlayerEvent.OnOptionClicked)
            }
            else -> {
                val fragment = target as n_2
                val purposeListFragment = fragment.m0
                // Only shows the vendor filter when it is not already on screen
                if (!purposeListFragment.isAdded) {
                    // v0 is set before the fragment is shown, and a null or non-String result from
                    // w_2.b makes the cast throw.
                    purposeListFragment.v0 = w_2.b(fragment.D().h) as String
                    fragment.m0.v(fragment.parentFragmentManager, "OT_VENDOR_FILTER")
                }
            }
        }
    }
}
