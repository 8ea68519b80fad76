/*
 * Adapts a Kotlin function to an RxJava Consumer, and every kind value leads accept to invoke the
 * function with the value.
 */
package com.jalvivo.bettermeditation.presentation.screens.journeys.preview

import io.reactivex.functions.Consumer

class Function1Consumer(
    private val function: (Any?) -> Unit,
    private val kind: Int
) : Consumer<Any?> {

    override fun accept(t: Any?) = when (kind) {
        0 -> {
            function.invoke(t)
        }

        else -> {
            function.invoke(t)
        }
    }
}
