/*
 * Adapts a one-argument Kotlin function to an RxJava Consumer; whatever kind holds, accept invokes
 * the function with the value and drops its return.
 */
package com.jalvivo.bettermeditation.presentation.screens.emailauth.screens

import io.reactivex.functions.Consumer

class Function1Dispatcher(val function: Function1<Any?, *>, val kind: Int) : Consumer<Any?> {
    override fun accept(o: Any?) {
        when (kind) {
            0 -> {
                function.invoke(o)
            }
            else -> {
                function.invoke(o)
            }
        }
    }
}
