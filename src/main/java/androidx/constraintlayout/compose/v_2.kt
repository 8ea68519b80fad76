/*
 * Wraps one int value, with shared instances holding 0 and 4.
 */
package androidx.constraintlayout.compose

class v_2(@JvmField val a: Int) {

    companion object {

        @JvmField
        val b = v_2(0)

        @JvmField
        val c = v_2(4)

    }
}
