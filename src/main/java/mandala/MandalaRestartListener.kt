/*
 * When an animation it listens to ends, restarts the mandala through playMandala with the stored
 * duration, which reloads the prepare animation.
 */
package mandala

import android.animation.Animator
import com.jalvivo.bettermeditation.appcore.utils.view.AnimatorListenerStub

class MandalaRestartListener(
        private val durationSeconds: Int,
        private val mandala: MandalaView
) : AnimatorListenerStub() {

    override fun onAnimationEnd(animation: Animator) {
        mandala.playMandala(durationSeconds)
    }

}
