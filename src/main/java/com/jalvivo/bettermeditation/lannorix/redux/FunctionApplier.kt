package com.jalvivo.bettermeditation.lannorix.redux

import xq.o_2

@Suppress("Detekt.BracesOnIfStatements")
class FunctionApplier(private val function: (Any?) -> Any?) : o_2<Any?, Any?> {
    /**
     * Wraps the lambda so it can be passed wherever an o_2 is expected.
     */
    override fun apply(t: Any?): Any? = function(t)
}
