/*
 * Bridges an Android animation to the breathing state machine: when the animation finishes, the
 * fragment's view model dispatches Complete, and the start and repeat callbacks do nothing.
 */
package com.jalvivo.bettermeditation.breathing.screen.practice

import android.view.animation.Animation
import com.jalvivo.bettermeditation.appcore.utils.view.AnimationCallbacks
import app.redux.action.BreathingAction

class AnimationEndListener(private val fragment: BreathingPracticeFragment) : AnimationCallbacks {
    override fun onAnimationEnd(animation: Animation) {
        fragment.viewModel.stateMachine.dispatch(BreathingAction.Complete)
    }

    override fun onAnimationStart(animation: Animation) {
        // Not used
    }

    override fun onAnimationRepeat(animation: Animation) {
        // Not used
    }
}
