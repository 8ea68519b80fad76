package coil.size

import android.view.ViewTreeObserver
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * A [ViewTreeObserver.OnPreDrawListener] that removes itself and resumes [d]
 * once the size of the view of [b] can be computed.
 */
class h_2(
    val b: ViewSizeResolver<*>,
    val c: ViewTreeObserver,
    val d: CancellableContinuation<f_2>
) : ViewTreeObserver.OnPreDrawListener {

    /** Guard against resuming my continuation multiple times. */
    var a = false

    override fun onPreDraw(): Boolean {
        val size = ViewSizeResolver.m(b)
        if (size != null) {
            // The listener is removed before resuming, so it stops running on later frames.
            ViewSizeResolver.l(b, c, this)
            if (!a) {
                a = true
                d.resume(size)
            }
        }
        // Returning true never cancels the pending draw pass.
        return true
    }
}
