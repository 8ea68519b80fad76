/*
 * Lets a Kotlin lambda serve as an RxJava Consumer by forwarding accept.
 */
package com.jalvivo.bettermeditation.presentation.screens.journeys.playback

import io.reactivex.functions.Consumer

class Function1ConsumerC(val function: (Any?) -> Unit) : Consumer<Any?> {
    override fun accept(t: Any?) {
        function(t)
    }
}
