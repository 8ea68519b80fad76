/*
 * Wraps a Kotlin lambda as an RxJava Function that returns a SingleSource, the shape
 * Single.flatMap accepts.
 */
package com.jalvivo.bettermeditation.repository.purchases

import io.reactivex.SingleSource as c0_2
import io.reactivex.functions.Function as o_2

class ResultMappingFunction(@JvmField val mapper: (Any?) -> c0_2<*>) : o_2<Any?, c0_2<*>> {
    override fun apply(t: Any) = mapper(t)
}
