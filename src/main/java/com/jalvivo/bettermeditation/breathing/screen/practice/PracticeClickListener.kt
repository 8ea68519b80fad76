/*
 * A click listener that pauses the breathing practice by dispatching Pause to the fragment's state
 * machine.
 */
package com.jalvivo.bettermeditation.breathing.screen.practice

import app.redux.action.BreathingAction

class PracticeClickListener(private val fragment: BreathingPracticeFragment) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View?) {
        fragment.viewModel.stateMachine.dispatch(BreathingAction.Pause)
    }
}
