package com.jalvivo.bettermeditation.presentation.screens.emailauth.redux

import io.reactivex.SingleSource
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * apply fails with ClassCastException when the function's result does not match the kind.
 */
public class FunctionAdapter(
    private val function: (Any?) -> Any?,
    private val kind: Int,
) : Function<Any?, Any?> {

    // kind 0 yields a ObservableSource source, any other kind a SingleSource source
    override fun apply(second: Any): Any =
        when (kind) {
            0 -> function.invoke(second) as ObservableSource<*>
            else -> function.invoke(second) as SingleSource<*>

        }
}
