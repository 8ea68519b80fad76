/*
 * Wraps a Kotlin function as an RxJava Consumer that calls it per value.
 */
package com.jalvivo.bettermeditation.repository.purchases

import io.reactivex.functions.Consumer

class ConsumerAdapter<T: Any?>(private val function: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) = function.invoke(t)
}
