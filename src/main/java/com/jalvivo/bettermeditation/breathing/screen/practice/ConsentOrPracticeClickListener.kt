/*
 * Handles clicks for two screens, chosen by kind: kind 0 makes the practice skip, and any other
 * kind records a "Banner - Allow All" consent through the dialog.
 */
package com.jalvivo.bettermeditation.breathing.screen.practice

import android.view.View
import androidx.fragment.app.Fragment
import app.redux.action.BreathingAction

class ConsentOrPracticeClickListener(private val fragment: Fragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val practiceFragment = fragment as BreathingPracticeFragment
                practiceFragment.viewModel.stateMachine.dispatch(BreathingAction.Skip)
            }
            else -> {
                // Consent banner "allow all" button
                val dialog = fragment as com.onetrust.otpublishers.headless.UI.fragment.b_2
                val viewModel = dialog.A()
                // The consent is saved first, then an event built with code 3 is passed along with
                // the dialog's X field, and last y is called with the same label.
                viewModel.b.saveConsent("Banner - Allow All")
                val event = com.onetrust.otpublishers.headless.Internal.Event.b_2(3)
                com.onetrust.otpublishers.headless.UI.Helper.g_2.s(event, dialog.X)
                dialog.y("Banner - Allow All")
            }
        }
    }
}
