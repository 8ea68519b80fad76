package com.jalvivo.bettermeditation.presentation.screens.moments.preview

import io.reactivex.functions.Consumer as g_2

/**
 * Wraps a Kotlin function so it can be passed where g_2 is expected.
 */
class Function1Consumer(val function: Function1<Any?, Unit>) : g_2<Any?> {
    override fun accept(param: Any?) {
        function(param)
    }
}
