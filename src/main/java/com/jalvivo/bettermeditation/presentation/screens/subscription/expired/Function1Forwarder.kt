/*
 * Wraps a (T) -> Unit function as an RxJava Consumer; accept passes each value straight to it.
 */
package com.jalvivo.bettermeditation.presentation.screens.subscription.expired

import io.reactivex.functions.Consumer as g_2

class Function1Forwarder<T : Any?>(private val function: (T) -> Unit) : g_2<T> {

    override fun accept(t: T) {
        function(t)
    }
}
