package com.jalvivo.bettermeditation.lannorix.redux

import io.reactivex.functions.Function

@Suppress("Detekt.BracesOnIfStatements")
class FunctionApplier(private val function: (Any?) -> Any?) : Function<Any?, Any?> {
    /**
     * Wraps the lambda so it can be passed wherever an RxJava Function is expected.
     */
    override fun apply(t: Any): Any? = function(t)
}
