/*
 * Adapts a Kotlin function to RxJava's Consumer by passing each accepted value straight to it.
 */
package com.jalvivo.bettermeditation.presentation.media.service

import io.reactivex.functions.Consumer

class Function1Consumer<T>(val callback: (T) -> Unit) : Consumer<T> {

    override fun accept(t: T) = callback(t)
}
