package mandala

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieListener

/** The loaded intro plays in a loop until the practice starts. */
class IntroCompositionListener(private val animator: MandalaAnimatorV2Impl) : LottieListener<LottieComposition> {
    override fun onResult(composition: LottieComposition) {
        with(animator.animationView) {
            setComposition(composition)
            repeatCount = LottieDrawable.INFINITE
            playAnimation()
        }
    }
}
