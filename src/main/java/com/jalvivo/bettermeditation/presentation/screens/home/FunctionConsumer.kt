/*
 * Adapts a Kotlin function to an RxJava Consumer, calling it with each value received.
 */
package com.jalvivo.bettermeditation.presentation.screens.home

import io.reactivex.functions.Consumer

class FunctionConsumer<T : Any>(private val function: (T) -> (Unit)) : Consumer<T> {
    override fun accept(t: T) = function(t)
}
