/*
 * Wraps a Kotlin function as an RxJava Consumer, so accept passes each value straight to it.
 */
package com.jalvivo.bettermeditation.repository.journeys

import io.reactivex.functions.Consumer

class FunctionConsumer<T: Any>(private val function: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) {
        function(t)
    }
}
