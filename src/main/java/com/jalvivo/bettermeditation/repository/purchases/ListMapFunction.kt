/*
 * Adapts a list-returning Kotlin function to an RxJava Function; apply receives only non-null
 * values.
 */
package com.jalvivo.bettermeditation.repository.purchases

import io.reactivex.functions.Function

class ListMapFunction<T: Any?, R: Any?>(private val function: (T) -> List<R>) : Function<T, List<R>> {
    override fun apply(t: T & Any): List<R> = function.invoke(t)
}
