/*
 * Completable observer that ignores completion and swallows any error, so subscribers need no
 * handlers.
 */
package com.jalvivo.bettermeditation.domain.core.interactor.base

import io.reactivex.observers.DisposableCompletableObserver

internal class NoOpCompletableObserver : DisposableCompletableObserver() {

    override fun onComplete() = Unit

    override fun onError(e: Throwable) = Unit
}
