package com.jalvivo.bettermeditation.presentation.screens.moments.preview

import io.reactivex.functions.Consumer

/**
 * Wraps a Kotlin function so it can be passed where Consumer is expected.
 */
class Function1Consumer(val function: Function1<Any?, Unit>) : Consumer<Any?> {
    override fun accept(param: Any?) {
        function(param)
    }
}
