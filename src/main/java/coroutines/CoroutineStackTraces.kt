package coroutines

import com.bumptech.glide.manager.p_2
import com.google.android.gms.internal.measurement.ma_2
import com.google.android.gms.measurement.internal.l1_2
import com.google.android.gms.measurement.internal.o1_2

/**
 * Builds synthetic stack frames that mark coroutine boundaries.
 */
object CoroutineStackTraces : p_2, l1_2 {

    /**
     * Returns a frame for class `_COROUTINE.<name>` and method `_`, placed at the file and line
     * of the first frame of [ex].
     */
    @JvmStatic
    fun coroutineStackTrace(name: String, ex: Exception): StackTraceElement {
        // Frame 0 is where ex was created, so the marker carries that file and line; an exception
        // with an empty stack trace makes this throw.
        val pretendFrame = ex.stackTrace[0]
        return StackTraceElement(
            "_COROUTINE.$name",
            "_", pretendFrame.fileName,
            pretendFrame.lineNumber
        )
    }

    override fun zza(): Any? {
        o1_2.a_7
        return ma_2.b.zza().A()
    }
}
