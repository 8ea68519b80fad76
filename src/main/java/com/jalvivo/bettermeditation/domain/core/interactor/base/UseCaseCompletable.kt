package com.jalvivo.bettermeditation.domain.core.interactor.base

import app.provider2.TopicsProvider
import io.reactivex.internal.operators.completable.CompletableObserveOn
import io.reactivex.observers.b_2

abstract class UseCaseCompletable {

    abstract fun buildUseCaseCompletable(): tq.a_2

    val disposables = io.reactivex.disposables.a_2()

    fun execute(observer: b_2) {
        val completable = observeOnMainThread()
        completable.a(observer)
        disposables.b(observer)
    }

    fun observeOnMainThread(): CompletableObserveOn {
        // Work is subscribed on TopicsProvider.primary and results are delivered on the
        // main-thread scheduler.
        val subscribed = buildUseCaseCompletable().j(TopicsProvider.primary)
        // A null scheduler throws here, so execute never reaches the observer.
        val scheduler = TopicsProvider.mainThread()
            ?: throw NullPointerException("scheduler is null")
        return CompletableObserveOn(subscribed, scheduler)
    }

    companion object {
        fun executeWithDefaultObserver(useCase: UseCaseCompletable) {
            useCase.execute(NoOpCompletableObserver())
        }
    }
}
