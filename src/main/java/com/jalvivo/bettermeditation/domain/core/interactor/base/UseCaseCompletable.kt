/*
 * Base for use cases that build a Completable. execute subscribes the given observer with upstream
 * work on TopicsProvider's primary scheduler and delivery on its secondary one. It also keeps the
 * observer in disposables so that clearing them cancels the work.
 */
package com.jalvivo.bettermeditation.domain.core.interactor.base

import app.provider2.TopicsProvider
import io.reactivex.internal.operators.completable.CompletableObserveOn
import io.reactivex.observers.DisposableCompletableObserver

abstract class UseCaseCompletable {

    abstract fun buildUseCaseCompletable(): io.reactivex.Completable

    val disposables = io.reactivex.disposables.CompositeDisposable()

    fun execute(observer: DisposableCompletableObserver) {
        val completable = observeOnMainThread()
        completable.subscribe(observer)
        disposables.add(observer)
    }

    fun observeOnMainThread(): CompletableObserveOn {
        val subscribed = buildUseCaseCompletable().subscribeOn(TopicsProvider.getPrimary())
        // If no secondary scheduler is available, this throws before anything is subscribed.
        val scheduler = TopicsProvider.getSecondary()
            ?: throw NullPointerException("scheduler is null")
        return CompletableObserveOn(subscribed, scheduler)
    }

    companion object {
        /**
         * Results and errors go nowhere, so callers get no feedback.
         */
        fun executeWithDefaultObserver(useCase: UseCaseCompletable) {
            useCase.execute(NoOpCompletableObserver())
        }
    }
}
