/*
 * Hands the mandala over to the next breathing phase once its current animation ends.
 */
package mandala

import android.animation.Animator
import breathing.model.BreathingPhase
import com.jalvivo.bettermeditation.appcore.utils.view.AnimatorListenerStub

/** Starts the phase once the running animation has ended. */
class PhaseStartListener(
    private val phase: BreathingPhase,
    private val animator: MandalaAnimatorV2Impl
) : AnimatorListenerStub() {
    override fun onAnimationEnd(animation: Animator) {
        // Removed first so that it fires only once for this phase.
        animator.animationView.removeAnimatorListener(this)
        animator.startPhase(phase)
    }
}
