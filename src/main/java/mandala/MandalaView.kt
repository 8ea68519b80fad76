/*
 * Wraps a Lottie view and drives the mandala. playMandala clears old listeners, loads the prepare
 * animation from assets and hands it to MandalaPlayCallback, which plays it and reports Looping
 * through the shared events subject. The callbacks and listeners reach back into this object's
 * view and subject to play compositions and emit events.
 */
package mandala

import android.content.Context
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import io.reactivex.subjects.PublishSubject

class MandalaView(
        private val context: Context,
        val mandalaView: LottieAnimationView,
        private val mandalaResourceProvider: MandalaResourceProvider,
        private val mandalaFolder: String
) {

    /**
     * As a PublishSubject, it gives subscribers only the events emitted after they subscribe.
     */
    val events: PublishSubject<MandalaEvent> = PublishSubject.create()

    fun playMandala(durationSeconds: Int) {
        with(mandalaView) {
            // Clearing first stops listeners left over from an earlier run from firing during this
            // one.
            removeAllAnimatorListeners()
            removeAllLottieOnCompositionLoadedListener()
        }
        val mandalaType = MandalaType.PrepareType
        val assetAnimationPath = mandalaResourceProvider.getAnimationPath(mandalaType, mandalaFolder)
        LottieCompositionFactory.fromAsset(context, assetAnimationPath).addListener(MandalaPlayCallback(durationSeconds, this))
    }


}
