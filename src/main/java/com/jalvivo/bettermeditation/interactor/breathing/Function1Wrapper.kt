/*
 * Lets a Kotlin lambda serve as an RxJava Function that returns a CompletableSource, or as a
 * Consumer that calls the lambda and ignores the result.
 */
package com.jalvivo.bettermeditation.interactor.breathing

internal class Function1Wrapper<T : Any>(private val function: (T) -> io.reactivex.CompletableSource) :
    io.reactivex.functions.Function<T, io.reactivex.CompletableSource>,
    io.reactivex.functions.Consumer<T> {
    override fun apply(t: T): io.reactivex.CompletableSource {
        return function(t)
    }

    override fun accept(t: T) {
        function(t)
    }
}
