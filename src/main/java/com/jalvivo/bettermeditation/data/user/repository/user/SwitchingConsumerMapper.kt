package com.jalvivo.bettermeditation.data.user.repository.user

import io.reactivex.SingleSource as c0_2
import io.reactivex.CompletableSource as e_2
import io.reactivex.functions.Function as o_2

class SwitchingConsumerMapper(
    val function: (Any?) -> Any?,
    val kind: Int
) : o_2<Any?, Any?> {
    /**
     * Kind 0 casts to c0_2 and all others to e_2; a wrong type throws ClassCastException.
     */
    override fun apply(splitResult: Any): Any? = when (kind) {

        0 -> function(splitResult) as c0_2<*>?

        else -> function(splitResult) as e_2?
    }
}
