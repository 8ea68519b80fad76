package com.jalvivo.bettermeditation.domain.core.interactor.base

import io.reactivex.observers.DisposableCompletableObserver as b_2

/**
 * Discards both completion and errors, for runs whose outcome nobody handles.
 */
internal class NoOpCompletableObserver : b_2() {

    override fun onComplete() = Unit

    override fun onError(e: Throwable) = Unit
}
