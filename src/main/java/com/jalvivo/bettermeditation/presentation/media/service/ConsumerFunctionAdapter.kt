/*
 * Lets one lambda serve as both Consumer and Function. As a Consumer its result is dropped; as a
 * Function the result is cast to CompletableSource.
 */
package com.jalvivo.bettermeditation.presentation.media.service

import io.reactivex.functions.Consumer

class ConsumerFunctionAdapter(private val delegate: (Object?)->Any?) : Consumer<Object?>, io.reactivex.functions.Function<Object?, io.reactivex.CompletableSource?> {
    override fun accept(t: Object?) {
        delegate.invoke(t)
    }

    override fun apply(t: Object): io.reactivex.CompletableSource? {
        return delegate.invoke(t) as io.reactivex.CompletableSource?
    }
}
