/*
 * Wraps a two-argument Kotlin lambda as an RxJava BiFunction that produces a list.
 */
package com.jalvivo.bettermeditation.repository.purchases

import io.reactivex.functions.BiFunction as c_2

class ListZipFunction(@JvmField val mapper: (Any?, Any?) -> List<Any?>) : c_2<Any?, Any?, List<Any?>> {
    override fun apply(t1: Any, t2: Any) = mapper(t1, t2)
}
