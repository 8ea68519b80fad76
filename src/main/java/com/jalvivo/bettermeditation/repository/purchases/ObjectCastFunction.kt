/*
 * Adapts a Kotlin function from any value to a SingleSource into an RxJava Function, the shape
 * flatMap-style operators take.
 */
package com.jalvivo.bettermeditation.repository.purchases

import io.reactivex.SingleSource
import io.reactivex.functions.Function

class ObjectCastFunction<V: Any?>(private val function: (Any) -> SingleSource<V>) : Function<Any, SingleSource<V>> {
    override fun apply(t: Any): SingleSource<V> = function.invoke(t)
}
