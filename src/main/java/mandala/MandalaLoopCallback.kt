/*
 * Once a composition loads, plays it on the mandala's view without end, scaling the speed so that
 * each run lasts the requested number of seconds.
 */
package mandala

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieListener
import java.util.concurrent.TimeUnit

class MandalaLoopCallback(
        private val durationSeconds: Int,
        private val mandala: MandalaView
) : LottieListener<LottieComposition> {

    /**
     * E.g. a 4000 ms composition with durationSeconds 8 gives 4000 / 8000 = 0.5, so each run
     * stretches to 8 s; a durationSeconds of 0 divides by zero and yields Infinity.
     */
    override fun onResult(composition: LottieComposition) {
        // speed so that one run of the composition lasts durationSeconds
        val speed =
                (composition.duration).toFloat() / TimeUnit.SECONDS.toMillis(durationSeconds.toLong())
        with(mandala.mandalaView) {
            // INFINITE makes the animation repeat forever, so this callback never leads to an end
            // event on its own.
            setRepeatCount(LottieDrawable.INFINITE)
            setSpeed(speed)
            setComposition(composition)
            playAnimation()
        }

    }
}
