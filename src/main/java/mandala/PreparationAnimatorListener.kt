package mandala

import android.animation.Animator
import com.jalvivo.bettermeditation.appcore.utils.view.AnimatorListenerStub

/** The preparation's last repeat has ended: the screen hears a completed loop. */
class PreparationAnimatorListener(private val animator: MandalaAnimatorV2Impl) : AnimatorListenerStub() {
    override fun onAnimationEnd(animation: Animator) {
        animator.animationView.removeAnimatorListener(this)
        animator.animationStateSubject.onNext(MandalaEvent.Looping)
    }
}
