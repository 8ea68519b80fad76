package com.jalvivo.bettermeditation.presentation.media.service

import io.reactivex.functions.Consumer

class ConsumerFunctionAdapter(private val delegate: (Object?)->Any?) : Consumer<Object?>, io.reactivex.functions.Function<Object?, tq.e_2?> {
    override fun accept(t: Object?) {
        delegate.invoke(t)
    }

    /**
     * accept drops the delegate's result; apply casts it, letting null through.
     */
    override fun apply(t: Object?): tq.e_2? {
        return delegate.invoke(t) as tq.e_2?
    }
}
