package com.jalvivo.bettermeditation.interactor.breathing

/**
 * Typed for list results so the mapped chosen goals stay a List.
 */
internal class Function1ListWrapper<T, R>(private val function: (T) -> List<R>) :
    xq.o_2<T, List<R>>,
    xq.g_2<T> {
    override fun apply(t: T): List<R> {
        return function(t)
    }

    override fun accept(t: T) {
        function(t)
    }
}
