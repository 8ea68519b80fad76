/*
 * Wraps a Kotlin function as an RxJava Consumer, so handler objects can be passed to subscribe.
 */
package com.jalvivo.bettermeditation.presentation.screens.moments.playback

import io.reactivex.functions.Consumer

class FunctionConsumer<T>(
    private val handler: (T) -> Unit,
    private val kind: Int
) : Consumer<T> {
    /**
     * Every value of kind calls handler with the same item.
     */
    override fun accept(o: T) = when (kind) {
        0 -> handler.invoke(o)
        else -> handler.invoke(o)
    }
}
