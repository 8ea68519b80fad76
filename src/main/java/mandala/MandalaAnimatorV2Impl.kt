package mandala

import android.content.Context
import breathing.model.BreathingPhase
import com.airbnb.lottie.LottieAnimationView
import io.reactivex.subjects.PublishSubject

/**
 * The practice screen's mandala: the Lottie view, where its animations are found, and the events
 * that the screen listens for (a finished preparation loop).
 */
class MandalaAnimatorV2Impl(
    val context: Context,
    val animationView: LottieAnimationView,
    val resourceProvider: MandalaResourceProvider,
    val mandalaId: String
) {

    val animationStateSubject: PublishSubject<MandalaEvent> = PublishSubject.create()

    /** A new phase carries the breathing animation on from where it stands. */
    fun startPhase(phase: BreathingPhase) {
        animationView.resumeAnimation()
    }
}
