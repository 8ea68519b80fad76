/*
 * Adapts a list-returning Kotlin function to RxJava's Function and Consumer; accept calls it and
 * discards the list.
 */
package com.jalvivo.bettermeditation.interactor.breathing

internal class Function1ListWrapper<T : Any, R>(private val function: (T) -> List<R>) :
    io.reactivex.functions.Function<T, List<R>>,
    io.reactivex.functions.Consumer<T> {
    override fun apply(t: T): List<R> {
        return function(t)
    }

    override fun accept(t: T) {
        function(t)
    }
}
