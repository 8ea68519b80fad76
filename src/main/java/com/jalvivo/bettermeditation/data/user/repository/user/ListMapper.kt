/*
 * Adapts a lambda to both an RxJava Consumer and Function, forwarding the input unchanged; kind
 * only decides how apply's result is cast.
 */
package com.jalvivo.bettermeditation.data.user.repository.user

import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class ListMapper(
    val function: (Any?) -> Any?,
    val kind: Int
) : Consumer<Any?>, Function<Any?, Any?> {
    override fun accept(it: Any?) {
        // accept drops the function's result, and both branches make the same call.
        when (kind) {
            0 -> function(it)

            else -> function(it)
        }
    }
    /**
     * Kind 0 expects SingleSource, and other kinds a List or null.
     */
    override fun apply(chatEntity: Any): Any? = when (kind) {

        0 -> function(chatEntity) as SingleSource<*>?

        else -> function(chatEntity) as List<*>?
    }
}
