/*
 * Adapts a one-argument Kotlin lambda to an RxJava Consumer, forwarding each value.
 */
package com.jalvivo.bettermeditation.presentation.screens.moments.playback

import io.reactivex.functions.Consumer

class FunctionConsumer2(@JvmField val function: (p0: Any?) -> Unit) : Consumer<Any?> {
    override fun accept(p0: Any?) = function.invoke(p0)
}
