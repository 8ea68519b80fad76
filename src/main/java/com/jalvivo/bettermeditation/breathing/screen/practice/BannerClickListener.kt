/*
 * One click handler serves two screens, chosen by kind: kind 0 restarts the breathing practice,
 * and any other kind calls C on the fragment cast to the consent dialog type.
 */
package com.jalvivo.bettermeditation.breathing.screen.practice

import android.view.View
import androidx.fragment.app.Fragment
import app.redux.action.BreathingAction

class BannerClickListener(private val fragment: Fragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The kind must match the fragment passed in, because a mismatch fails at the cast with
        // ClassCastException.
        when (kind) {
            0 -> {
                val practiceFragment = fragment as BreathingPracticeFragment
                practiceFragment.viewModel.stateMachine.dispatch(BreathingAction.Restart)
            }
            else -> {
                val dialog = fragment as com.onetrust.otpublishers.headless.UI.fragment.b_2
                dialog.C()
            }
        }
    }
}
