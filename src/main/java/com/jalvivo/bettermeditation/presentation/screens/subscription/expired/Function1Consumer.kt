/*
 * Adapts a Kotlin (T) -> Unit function into an RxJava Consumer, calling it with each accepted
 * value.
 */
package com.jalvivo.bettermeditation.presentation.screens.subscription.expired

import io.reactivex.functions.Consumer as g_2

class Function1Consumer<T : Any?>(private val function: (T) -> Unit) : g_2<T> {

    override fun accept(t: T) {
        function(t)
    }
}
