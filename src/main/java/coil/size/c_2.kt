package coil.size

import android.content.Context
import kotlin.math.max

/**
 * Resolves a square size whose sides equal the larger dimension of the device's display.
 */
class c_2(
    val a: Context
) : g_2 {

    override suspend fun size(): f_2 {
        val widthPixels = a.resources.displayMetrics.widthPixels
        val heightPixels = a.resources.displayMetrics.heightPixels
        // The larger side makes the result the same in either orientation; e.g. 1080×2340 gives
        // 2340×2340.
        val size = max(widthPixels, heightPixels)
        val dimension = b_2.a_2(size)
        return f_2(dimension, dimension)
    }

    /**
     * Equality depends only on the Context, matching hashCode.
     */
    override fun equals(other: Any?): Boolean {
        return this === other ||
            other is c_2 &&
            a == other.a
    }

    override fun hashCode(): Int {
        return a.hashCode()
    }
}
