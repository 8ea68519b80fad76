/*
 * One click listener serving four fragment types: kind decides which type the stored fragment is
 * cast to and what it is asked to do on click.
 */
package com.jalvivo.bettermeditation.breathing.screen.practice.dialog

import app.redux.action.PurchaseEvent
import android.view.View
import androidx.fragment.app.Fragment
import com.jalvivo.bettermeditation.presentation.screens.journeys.preview.JourneyPreviewFragment
import com.jalvivo.bettermeditation.presentation.screens.subscription.SubscriptionFragment
import com.onetrust.otpublishers.headless.UI.fragment.b_2

class DialogClickListener(
    val fragment: Fragment,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The fragment must match kind, or the cast throws ClassCastException on click; any kind
        // other than 0, 1 or 2 falls to the last branch.
        when (kind) {
            0 -> {
                val fragment = fragment as ConfirmExitBreathingDialog
                fragment.p(false, false)
            }

            1 -> {
                val fragment = fragment as JourneyPreviewFragment
                fragment.viewModel.onButtonClicked();
            }

            2 -> {
                val fragment = fragment as SubscriptionFragment
                // The close click is reported through the subscription state machine with false as
                // its argument.
                fragment.viewModel.stateMachine.dispatch(PurchaseEvent.PurchaseCloseClicked(false));
            }

            else -> {
                val fragment = fragment as b_2
                fragment.z("Banner - Continue Without Accepting", true)
            }
        }
    }
}
