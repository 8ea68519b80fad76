/*
 * Single observer that discards its success value and swallows any error it receives.
 */
package com.jalvivo.bettermeditation.domain.core.interactor.base

import io.reactivex.observers.DisposableSingleObserver

internal class NoOpSingleObserver<T> : DisposableSingleObserver<T>() {

    override fun onSuccess(value: T & Any) = Unit

    override fun onError(e: Throwable) = Unit
}
