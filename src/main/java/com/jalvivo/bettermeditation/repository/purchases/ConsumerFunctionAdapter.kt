/*
 * Wraps a Kotlin function as an RxJava Consumer, visible only inside this module.
 */
package com.jalvivo.bettermeditation.repository.purchases

import io.reactivex.functions.Consumer

internal class ConsumerFunctionAdapter<T : Any?>(private val function: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) = function.invoke(t)
}
