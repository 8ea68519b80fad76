/*
 * Adapts a Kotlin lambda to an RxJava Consumer by passing each accepted value to it.
 */
package com.jalvivo.bettermeditation.presentation.media.service

import io.reactivex.functions.Consumer

class ActionConsumer(private val delegate: (Object?)->Unit) : Consumer<Object?> {
    override fun accept(t: Object?) {
        delegate.invoke(t)
    }
}
