package coil.size

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * A resolver get the size of a [View].
 */
interface ViewSizeResolver<T : View> : g_2 {

    /** Returns the [View] whose size is resolved. */
    fun d(): T

    /**
     * If true, this resolver will return the [View]'s size minus its padding.
     */
    fun k(): Boolean = true

    override suspend fun size(): f_2 {
        // If layout already gives a size, this returns without suspending; otherwise it waits for
        // a pre-draw pass.
        return a() ?: suspendCancellableCoroutine { continuation ->
            val viewTreeObserver = d().viewTreeObserver
            val preDrawListener = h_2(this, viewTreeObserver, continuation)
            viewTreeObserver.addOnPreDrawListener(preDrawListener)

            // Cancellation detaches the listener so it no longer runs after the caller stops
            // waiting.
            continuation.invokeOnCancellation {
                l(this, viewTreeObserver, preDrawListener)
            }
        }
    }

    private fun a(): f_2? {
        val lp = d().layoutParams

        // Padding is subtracted only when k() is true; e.g. paddingLeft 8 and paddingRight 8
        // remove 16 from the width.
        val paddingX = if (k()) d().paddingLeft + d().paddingRight else 0
        // Missing layoutParams count as -1 (MATCH_PARENT), which falls through to the measured
        // width.
        val widthResolved = i(
            sizeParam = lp?.width ?: -1,
            viewSize = d().width,
            paddingSize = paddingX
        ) ?: return null

        val paddingY = if (k()) d().paddingTop + d().paddingBottom else 0
        val heightResolved = i(
            sizeParam = lp?.height ?: -1,
            viewSize = d().height,
            paddingSize = paddingY
        ) ?: return null

        return f_2(widthResolved, heightResolved)
    }

    companion object {

        /**
         * Resolves one dimension from the layout parameter [sizeParam] or, failing that, from the
         * view size [viewSize], each minus [paddingSize]. Returns null if neither is positive.
         */
        private fun i(sizeParam: Int, viewSize: Int, paddingSize: Int): b_2? {
            // WRAP_CONTENT maps to b_2.b_3 regardless of padding or measured size.
            if (sizeParam == ViewGroup.LayoutParams.WRAP_CONTENT) {
                return b_2.b_3
            }
            // E.g. a width param of 200 with padding 16 gives 184; MATCH_PARENT (-1) goes negative
            // and falls through.
            val paramSize = sizeParam - paddingSize
            if (paramSize > 0) {
                return b_2.a_2(paramSize)
            }
            val realSize = viewSize - paddingSize
            if (realSize > 0) {
                return b_2.a_2(realSize)
            }
            // Neither value is positive, e.g. before the first layout, so the caller must wait.
            return null
        }

        @JvmStatic
        fun l(
            resolver: ViewSizeResolver<*>,
            observer: ViewTreeObserver,
            listener: ViewTreeObserver.OnPreDrawListener
        ) {
            // The captured observer may no longer be alive; in that case the view's current
            // observer is used instead.
            if (observer.isAlive) {
                observer.removeOnPreDrawListener(listener)
            } else {
                resolver.d().viewTreeObserver.removeOnPreDrawListener(listener)
            }
        }

        @JvmStatic
        fun m(resolver: ViewSizeResolver<*>): f_2? {
            return resolver.a()
        }
    }
}
