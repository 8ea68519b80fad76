/*
 * Routes a click to one of three fragments chosen by kind. With 0, it dismisses email auth. With
 * 1, it dispatches OnLoadingStarted to the profile store. Any other value sends a OneTrust UI
 * event holding the checkbox state. Each branch casts the stored fragment to the type its kind
 * expects, so a mismatched pair throws ClassCastException at click time, not at construction.
 */
package com.jalvivo.bettermeditation.presentation.screens.emailauth.screens

import app.redux.action.EmailAuthAction
import app.redux.action.PlayerEvent
import android.view.View
import androidx.fragment.app.Fragment
import com.jalvivo.bettermeditation.profile.screen.profile.ProfileFragment
import com.onetrust.otpublishers.headless.Internal.Log.OTLogger
import com.onetrust.otpublishers.headless.UI.fragment.g2_2

class MultiTargetClickListener(
    val fragment: Fragment,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val index = kind
        val target = fragment
        // Both 0 and 1 go through viewModel.store rather than stateMachine.
        when (index) {
            0 -> {
                (target as EmailAuthFragment).viewModel.store.dispatch(EmailAuthAction.EmailAuthDismiss)
            }
            1 -> {
                (target as ProfileFragment).viewModel.store.dispatch(PlayerEvent.OnLoadingStarted)
            }
            else -> {
                // Reports the toggle state to the OneTrust UI event listener
                val consentFragment = target as g2_2
                val event = com.onetrust.otpublishers.headless.Internal.Event.b_2(16)
                event.b = consentFragment.U0
                // Encodes the checkbox state as 1 when checked and 0 otherwise, read at click
                // time.
                event.c = if (consentFragment.I0.isChecked) 1 else 0
                val listener = consentFragment.h1
                // When the listener is null, the event is dropped and only a log line is written;
                // the click is otherwise swallowed.
                if (listener != null) {
                    listener.a(event)
                } else {
                    OTLogger.a(
                        6,
                        "OneTrust",
                        "Error on sending UI events, listener set was found to be null.This could be because the activity has been recreated. \n Please set listener to get UI event callbacks."
                    )
                }
            }
        }
    }
}
