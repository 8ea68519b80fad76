/*
 * Wraps a lambda as an RxJava Function that passes the input unchanged and checks the result's
 * type by kind.
 */
package com.jalvivo.bettermeditation.data.user.repository.user

import io.reactivex.SingleSource
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

class ResultMapperTwo(
    val function: (Any?) -> Any?,
    val kind: Int
) : Function<Any?, Any?> {
    /**
     * Kind 0 must yield SingleSource; any other kind must yield CompletableSource.
     */
    override fun apply(splitResult: Any): Any? = when (kind) {
        // A null result passes the cast, and a value of the wrong type throws ClassCastException.
        0 -> function(splitResult) as SingleSource<*>?
        else -> function(splitResult) as CompletableSource?
    }
}
