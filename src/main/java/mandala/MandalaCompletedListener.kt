/*
 * Emits MandalaEvent.Completed on the mandala's event stream each time an animation it listens to
 * ends.
 */
package mandala

import android.animation.Animator
import com.jalvivo.bettermeditation.appcore.utils.view.AnimatorListenerStub

class MandalaCompletedListener(private val mandala: MandalaView) : AnimatorListenerStub() {

    override fun onAnimationEnd(animation: Animator) {
        mandala.events.onNext(MandalaEvent.Completed)
    }

}
