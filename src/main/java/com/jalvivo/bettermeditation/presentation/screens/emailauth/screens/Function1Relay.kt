/*
 * Adapts a one-argument Kotlin function to g_2, calling it per accepted value.
 */
package com.jalvivo.bettermeditation.presentation.screens.emailauth.screens

import xq.g_2

class Function1Relay(val function: Function1<Any?, *>) : g_2<Any?> {
    override fun accept(o: Any?) {
        function.invoke(o)
    }
}
