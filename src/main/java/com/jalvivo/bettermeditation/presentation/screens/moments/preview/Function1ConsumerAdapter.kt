/*
 * Adapts a Kotlin function on Throwable into an RxJava Consumer by passing each error straight to
 * it.
 */
package com.jalvivo.bettermeditation.presentation.screens.moments.preview

import io.reactivex.functions.Consumer

class Function1ConsumerAdapter(val function: Function1<Throwable, Unit>) :
    Consumer<Throwable> {
    override fun accept(throwable: Throwable) = function.invoke(throwable)
}
