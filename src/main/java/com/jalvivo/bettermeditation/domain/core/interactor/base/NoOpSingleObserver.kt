package com.jalvivo.bettermeditation.domain.core.interactor.base

import io.reactivex.observers.DisposableSingleObserver as d_2

/**
 * Discards both success values and errors, for runs whose result is ignored.
 */
internal class NoOpSingleObserver<T> : d_2<T>() {

    override fun onSuccess(value: T & Any) = Unit

    override fun onError(e: Throwable) = Unit
}
