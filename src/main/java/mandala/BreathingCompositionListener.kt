/*
 * Plays a newly loaded breathing animation on the mandala view, looping without end at a speed
 * that makes one run last one breathing cycle.
 */
package mandala

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieListener
import java.util.concurrent.TimeUnit

/** The loaded breathing animation loops once a cycle: one run lasts cycleDuration seconds. */
class BreathingCompositionListener(
    private val cycleDuration: Int,
    private val animator: MandalaAnimatorV2Impl
) : LottieListener<LottieComposition> {
    override fun onResult(composition: LottieComposition) {
        with(animator.animationView) {
            setComposition(composition)
            // A 4000 ms animation with cycleDuration 8 gives 4000 / 8000 = 0.5, so it plays at
            // half speed and one run takes 8 s.
            speed = composition.duration / TimeUnit.SECONDS.toMillis(cycleDuration.toLong()).toFloat()
            repeatCount = LottieDrawable.INFINITE
            playAnimation()
        }
    }
}
