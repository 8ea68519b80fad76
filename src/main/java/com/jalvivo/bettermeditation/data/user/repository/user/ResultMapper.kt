/*
 * Adapts a lambda to an RxJava Function that turns each purchases result into a SingleSource, or
 * null.
 */
package com.jalvivo.bettermeditation.data.user.repository.user

import io.reactivex.SingleSource
import io.reactivex.functions.Function

class ResultMapper(
    val mapper: (Any?) -> SingleSource<*>?
) : Function<Any?, SingleSource<*>?> {
    override fun apply(purchasesResult: Any) = mapper(purchasesResult)
}
