package com.jalvivo.bettermeditation.data.user.repository.user

import io.reactivex.SingleSource as c0_2
import io.reactivex.CompletableSource as e_2
import io.reactivex.functions.Function as o_2

class SwitchingMapper(
    val function: (Any?) -> Any?,
    val kind: Int
) : o_2<Any?, Any?> {
    /**
     * Kind 0 must yield c0_2 and any other kind e_2; a null result passes either cast.
     */
    override fun apply(listModel: Any): Any? = when (kind) {

        0 -> function(listModel) as c0_2<*>?

        else -> function(listModel) as e_2?
    }
}
