/*
 * Adapts a Kotlin lambda into an RxJava Consumer that forwards each error it receives.
 */
package com.jalvivo.bettermeditation.presentation.media.exo

import io.reactivex.functions.Consumer

class ErrorConsumer(private val callback: (Throwable) -> Unit) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        callback(t)
    }
}
