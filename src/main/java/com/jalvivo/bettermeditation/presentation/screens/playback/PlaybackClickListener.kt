/*
 * Routes a click by the kind code fixed at construction. Kind 0 casts target to
 * ExpandablePlaybackView and dispatches FinishPlayerAction to its view model's state machine. Any
 * other kind casts target to n_2, calls saveConsent, passes two b_2 events to g_2.s and ends with
 * i(1).
 */
package com.jalvivo.bettermeditation.presentation.screens.playback

import app.redux.action.PlayerAction
import android.view.View
import com.onetrust.otpublishers.headless.Internal.Event.b_2
import com.onetrust.otpublishers.headless.UI.Helper.g_2
import com.onetrust.otpublishers.headless.UI.fragment.n_2

/**
 * A [View.OnClickListener] whose [kind] selects the screen the clicked view belongs to.
 */
class PlaybackClickListener(
    private val target: Any,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Both casts are unchecked, so a kind that disagrees with the target's real type throws
        // ClassCastException.
        when (kind) {
            0 -> {
                val view = target as ExpandablePlaybackView
                view.viewModel.stateMachine.dispatch(PlayerAction.FinishPlayerAction)
            }
            else -> {
                val fragment = target as n_2
                fragment.D().e?.saveConsent("VendorList - Confirm")
                g_2.s(b_2(14), fragment.X)
                val consentEvent = b_2(17)
                consentEvent.d = "VendorList - Confirm"
                g_2.s(consentEvent, fragment.X)
                fragment.i(1)
            }
        }
    }
}
