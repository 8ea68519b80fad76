package com.jalvivo.bettermeditation.data.user.repository.user

import tq.c0_2
import tq.e_2
import xq.o_2

class ResultMapperTwo(
    val function: (Any?) -> Any?,
    val kind: Int
) : o_2<Any?, Any?> {
    /**
     * Kind 0 must yield c0_2; any other kind must yield e_2.
     */
    override fun apply(splitResult: Any?): Any? = when (kind) {
        0 -> function(splitResult) as c0_2<*>?
        else -> function(splitResult) as e_2?
    }
}
