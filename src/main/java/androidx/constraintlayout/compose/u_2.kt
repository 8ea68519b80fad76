package androidx.constraintlayout.compose

import com.google.android.gms.internal.measurement.sa_2
import com.google.android.gms.internal.measurement.ta_2
import com.google.android.gms.internal.measurement.zzka
import com.google.android.gms.measurement.internal.l1_2
import com.google.android.gms.measurement.internal.o1_2
import com.google.gson.internal.j_2
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.reactive.`AwaitKt$awaitOne$2$1`
import kotlinx.coroutines.reactive.Mode
import kotlinx.coroutines.reactive.g_2

class u_2 : j_2, l1_2 {

    override fun zza(): Any? {
        @Suppress("UNUSED_VARIABLE")
        val list = o1_2.a_7
        return (sa_2.b.a.zza() as ta_2).b()
    }

    override fun b(): Any {
        // Each call returns a new, empty map that keeps insertion order.
        return LinkedHashMap<Any?, Any?>()
    }

    companion object {

        @JvmField
        val a = u_2()

        /**
         * Subscribes to the publisher supplied by the last registered injector and awaits an
         * element as selected by [mode].
         */
        @JvmStatic
        suspend fun a(mode: Mode): Any? =
            suspendCoroutineUninterceptedOrReturn { continuation ->
                val cancellable = kotlinx.coroutines.l_2<Any?>(1, continuation.intercepted())
                cancellable.q()
                // Every injector is asked for a publisher; the last one is subscribed to.
                val publisher = g_2.a.map { it.a() }.lastOrNull()
                // If no injector is registered, lastOrNull gives null and the !! throws
                // NullPointerException before any subscription.
                publisher!!.subscribe(`AwaitKt$awaitOne$2$1`(cancellable, mode, null))
                cancellable.p()
            }

        /**
         * Applies [anchor] to [anchorable]; bit 2 of [mask] replaces [margin] by 0, the second
         * margin is always 0.
         */
        @JvmStatic
        fun c(
            anchorable: k_2,
            anchor: ConstraintLayoutBaseScope.c_2,
            margin: Float,
            mask: Int
        ) {
            // Only the bit with value 2 matters: mask 3 drops the margin, mask 1 keeps it.
            anchorable.a(anchor, if ((mask and 2) != 0) 0f else margin, 0f)
        }

        /**
         * Converts the bytes to a printable string, using escape codes for the non-ASCII and
         * non-printable symbols
         */
        @JvmStatic
        fun d(bytes: zzka): String {
            // The capacity is one char per byte; escaped bytes make the builder grow past it.
            val builder = StringBuilder(bytes.zzd())
            for (i in 0 until bytes.zzd()) {
                // widened from a signed byte, so bytes above 127 arrive negative
                when (val byte = bytes.zza(i).toInt()) {
                    // Java does not recognize \a or \v
                    7 /* '\a' */ -> builder.append("\\a")
                    8 /* '\b' */ -> builder.append("\\b")
                    10 /* '\n' */ -> builder.append("\\n")
                    13 /* '\r' */ -> builder.append("\\r")
                    9 /* '\t' */ -> builder.append("\\t")
                    11 /* '\u000b' */ -> builder.append("\\v")
                    12 /* '\u000c' */ -> builder.append("\\f")
                    39 /* '\'' */ -> builder.append("\\'")
                    34 /* '"' */ -> builder.append("\\\"")
                    92 /* '\\' */ -> builder.append("\\\\")
                    else ->
                        if (byte in 32..126) { // ASCII printable
                            // Only values from 32 to 126 reach here, so negative bytes never do.
                            builder.append(byte.toChar())
                        } else {
                            builder.append('\\')
                            // Masking keeps only the low bits, so negative bytes still give three
                            // octal digits: -1 becomes "\377" and 0 becomes "\000".
                            builder.append(((byte ushr 6 and 0x3) + '0'.code).toChar())
                            builder.append(((byte ushr 3 and 0x7) + '0'.code).toChar())
                            builder.append(((byte and 0x7) + '0'.code).toChar())
                        }
                }
            }
            return builder.toString()
        }
    }
}
