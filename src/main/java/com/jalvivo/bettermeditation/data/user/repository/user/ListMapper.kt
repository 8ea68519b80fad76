package com.jalvivo.bettermeditation.data.user.repository.user

import io.reactivex.SingleSource as c0_2
import io.reactivex.functions.Consumer as g_2
import io.reactivex.functions.Function as o_2

class ListMapper(
    val function: (Any?) -> Any?,
    val kind: Int
) : g_2<Any?>, o_2<Any?, Any?> {
    /**
     * Kind has no effect here, and the function's result is dropped.
     */
    override fun accept(it: Any?) {
        when (kind) {
            0 -> function(it)

            else -> function(it)
        }
    }
    /**
     * Kind 0 expects c0_2, and other kinds a List or null.
     */
    override fun apply(chatEntity: Any): Any? = when (kind) {

        0 -> function(chatEntity) as c0_2<*>?

        else -> function(chatEntity) as List<*>?
    }
}
