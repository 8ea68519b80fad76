package com.jalvivo.bettermeditation.data.user.repository.user

import io.reactivex.SingleSource as c0_2
import io.reactivex.functions.Function as o_2

class ResultMapper(
    val mapper: (Any?) -> c0_2<*>?
) : o_2<Any?, c0_2<*>?> {
    /**
     * Passes the input straight to mapper and returns its result unchanged, null included.
     */
    override fun apply(purchasesResult: Any) = mapper(purchasesResult)
}
