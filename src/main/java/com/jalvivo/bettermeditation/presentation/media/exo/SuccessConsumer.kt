/*
 * Adapts a Kotlin lambda into an RxJava Consumer that forwards each value it receives.
 */
package com.jalvivo.bettermeditation.presentation.media.exo

import io.reactivex.functions.Consumer

class SuccessConsumer<T : Any>(private val callback: (T) -> Unit) : Consumer<T> {

    override fun accept(t: T) {
        callback(t)
    }
}
