/*
 * Plays the loaded prepare composition, repeating it twice, with a speed taken from the requested
 * duration. When that animation ends, it emits MandalaEvent.Looping on the mandala's subject and
 * clears the view's listeners so this end handler fires only once.
 */
package mandala

import android.animation.Animator
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener
import com.jalvivo.bettermeditation.appcore.utils.view.AnimatorListenerStub
import java.util.concurrent.TimeUnit

class MandalaPlayCallback(
        private val durationSeconds: Int,
        private val mandala: MandalaView
) : LottieListener<LottieComposition> {

    override fun onResult(composition: LottieComposition) {
        with(mandala.mandalaView) {
            setComposition(composition)
            // Speed is the duration in ms over twice the composition length, e.g. durationSeconds
            // 6 with a 2000 ms composition gives 6000 / 4000 = 1.5.
            setSpeed(TimeUnit.SECONDS.toMillis(durationSeconds.toLong()) / ((composition.duration).toFloat() * 2))
            // A repeat count of 2 plays the composition three times in all before onAnimationEnd
            // fires.
            setRepeatCount(2)
            playAnimation()
            // The listener is attached after playAnimation but still hears the end, since the end
            // comes only after all repeats.
            addAnimatorListener(object : AnimatorListenerStub() {
                override fun onAnimationEnd(animation: Animator) {
                    mandala.events.onNext(MandalaEvent.Looping)
                    // This removes every animator listener on the view, not just this one, so any
                    // other end listener attached there is dropped too.
                    mandala.mandalaView.removeAllAnimatorListeners()
                    mandala.mandalaView.removeAllLottieOnCompositionLoadedListener()
                }
            })
        }
    }
}
