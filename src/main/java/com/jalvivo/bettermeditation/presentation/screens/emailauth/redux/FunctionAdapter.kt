package com.jalvivo.bettermeditation.presentation.screens.emailauth.redux

import io.reactivex.SingleSource as c0_2
import io.reactivex.ObservableSource as u_2
import io.reactivex.functions.Function as o_2

/**
 * apply fails with ClassCastException when the function's result does not match the kind.
 */
public class FunctionAdapter(
    private val function: (Any?) -> Any?,
    private val kind: Int,
) : o_2<Any?, Any?> {

    // kind 0 yields a u_2 source, any other kind a c0_2 source
    override fun apply(second: Any): Any =
        when (kind) {
            0 -> function.invoke(second) as u_2<*>
            else -> function.invoke(second) as c0_2<*>

        }
}
