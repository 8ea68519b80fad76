/*
 * Adapts a one-argument Kotlin function to g_2, invoking it with each accepted value and
 * discarding its result.
 */
package com.jalvivo.bettermeditation.presentation.screens.emailauth.screens

import xq.g_2

class Function1Consumer(val function: Function1<Any?, *>) : g_2<Any?> {
    override fun accept(o: Any?) {
        function.invoke(o)
    }
}
