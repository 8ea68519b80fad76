package com.jalvivo.bettermeditation.presentation.screens.emailauth.screens

import io.reactivex.functions.Consumer as g_2

/**
 * Hands each accepted value to function and ignores its result.
 */
class RecoverPasswordConsumer(val function: Function1<Any?, *>) : g_2<Any?> {
    override fun accept(o: Any?) {
        function.invoke(o)
    }
}
