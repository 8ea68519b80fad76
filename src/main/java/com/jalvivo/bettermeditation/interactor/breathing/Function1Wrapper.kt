package com.jalvivo.bettermeditation.interactor.breathing

internal class Function1Wrapper<T>(private val function: (T) -> tq.e_2) :
    xq.o_2<T, tq.e_2>,
    xq.g_2<T> {
    override fun apply(t: T): tq.e_2 {
        return function(t)
    }

    /**
     * Calls the function and discards the returned value.
     */
    override fun accept(t: T) {
        function(t)
    }
}
