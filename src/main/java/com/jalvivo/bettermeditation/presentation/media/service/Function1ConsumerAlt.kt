/*
 * Works the same way as Function1Consumer: each accepted value goes directly to the wrapped
 * callback.
 */
package com.jalvivo.bettermeditation.presentation.media.service

import io.reactivex.functions.Consumer

class Function1ConsumerAlt<T>(val callback: (T) -> Unit) : Consumer<T> {

    override fun accept(t: T) = callback(t)
}
