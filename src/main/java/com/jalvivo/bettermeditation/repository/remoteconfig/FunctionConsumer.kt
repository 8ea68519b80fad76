/*
 * Adapts a Kotlin function to an RxJava Consumer, discarding the function's return value.
 */
package com.jalvivo.bettermeditation.repository.remoteconfig

import io.reactivex.functions.Consumer

class FunctionConsumer<T>(private val handler: (T) -> Any?) : Consumer<T> {
    override fun accept(obj: T) {
        handler(obj)
    }
}
