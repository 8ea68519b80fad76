/*
 * One click listener whose action depends on kind: 0 dispatches PlayerEvent.OnErrorOccurred
 * through a ProfileFragment's state machine, 1 calls handleClick on a ClickHandler, and any other
 * value builds a OneTrust UI event from g2_2's fields and passes it to the listener held in h1.
 * target is cast to the type that matches kind, so a mismatched pair throws ClassCastException at
 * click time rather than at construction.
 */
package com.jalvivo.bettermeditation.profile.screen.profile

import android.view.View
import app.redux.action.PlayerEvent
import com.onetrust.otpublishers.headless.Internal.Event.b_2
import com.onetrust.otpublishers.headless.Internal.Log.OTLogger
import com.onetrust.otpublishers.headless.UI.fragment.g2_2
import components.ClickHandler

class MultiActionClickListener(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                (target as ProfileFragment).viewModel
                    .stateMachine.dispatch(PlayerEvent.OnErrorOccurred)
            }
            1 -> (target as ClickHandler).handleClick()
            else -> (target as g2_2).apply {
                // The same UI event is sent twice, the second time in "iab" mode
                val event = b_2(15)
                event.b = U0
                // The checked state is sent as an int, 1 when checked and 0 otherwise.
                event.c = if (H0.isChecked) 1 else 0
                val listener = h1
                // A null listener is logged instead of failing, so the click still completes.
                if (listener != null) {
                    listener.a(event)
                } else {
                    OTLogger.a(
                        6,
                        "OneTrust",
                        "Error on sending UI events, listener set was found to be null.This could be because the activity has been recreated. \n Please set listener to get UI event callbacks."
                    )
                }
                // The same event object is changed and reused, so the second send keeps the
                // earlier b and c values and only adds e.
                event.e = "iab"
                val iabListener = h1
                if (iabListener != null) {
                    iabListener.a(event)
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
