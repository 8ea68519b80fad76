/*
 * Wraps a one-argument Kotlin lambda as an RxJava Function that maps any value to a
 * SubscriptionState.
 */
package com.jalvivo.bettermeditation.repository.purchases

import com.jalvivo.bettermeditation.interactor.purchases.SubscriptionState
import io.reactivex.functions.Function as o_2

class MappingFunction(@JvmField val mapper: (Any?) -> SubscriptionState) : o_2<Any?, SubscriptionState> {
    override fun apply(t: Any) = mapper(t)
}
