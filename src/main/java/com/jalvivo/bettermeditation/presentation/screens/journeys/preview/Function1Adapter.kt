/*
 * Wraps a Kotlin function as an RxJava Consumer, and accept hands each value to that function
 * whatever kind holds.
 */
package com.jalvivo.bettermeditation.presentation.screens.journeys.preview

import io.reactivex.functions.Consumer

class Function1Adapter(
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
