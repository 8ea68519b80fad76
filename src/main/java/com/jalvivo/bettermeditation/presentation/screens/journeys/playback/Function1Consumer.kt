/*
 * Wraps a Kotlin function as an RxJava Consumer, forwarding each value.
 */
package com.jalvivo.bettermeditation.presentation.screens.journeys.playback

import io.reactivex.functions.Consumer

class Function1Consumer(val function: (Any?) -> Unit) : Consumer<Any?> {
    override fun accept(t: Any?) {
        function(t)
    }
}
