/*
 * Lets one lambda serve as both Consumer and Function. As a Consumer its result is dropped; as a
 * Function the result is cast to MomentEntry.
 */
package com.jalvivo.bettermeditation.presentation.media.service

import io.reactivex.functions.Consumer
import app.meditation.moment.MomentEntry

class FunctionConsumerAdapter(private val delegate: (Object?)->Any?) : Consumer<Object?>, io.reactivex.functions.Function<Object?, MomentEntry?> {
    override fun accept(t: Object?) {
        delegate.invoke(t)
    }

    override fun apply(t: Object): MomentEntry? {
        return delegate.invoke(t) as MomentEntry?
    }
}
