/*
 * Wraps a Kotlin lambda as an RxJava Function that returns a CompletableSource, the shape
 * flatMapCompletable accepts.
 */
package com.jalvivo.bettermeditation.repository.purchases

import io.reactivex.CompletableSource as e_2
import io.reactivex.functions.Function as o_2

class TypedMappingFunction(@JvmField val mapper: (Any?) -> e_2) : o_2<Any?, e_2> {
    override fun apply(t: Any) = mapper(t)
}
