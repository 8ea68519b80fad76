/*
 * Once a composition loads, shows it on the mandala's Lottie view and plays it with whatever speed
 * and repeat count the view already has.
 */
package mandala

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener

class MandalaClearCallback(
        private val mandala: MandalaView
) : LottieListener<LottieComposition> {

    override fun onResult(composition: LottieComposition) {
        with(mandala.mandalaView) {
            setComposition(composition)
            playAnimation()
            // Dropping composition-loaded listeners afterwards stops them from reacting to a later
            // load.
            removeAllLottieOnCompositionLoadedListener()
        }
    }

}
