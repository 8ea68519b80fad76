/*
 * Base for Completable use cases that take a request. executeWithRequest stores the request, then
 * builds and schedules the Completable, so buildUseCaseCompletable can read request. Nothing runs
 * until the returned Completable is subscribed.
 */
package com.jalvivo.bettermeditation.domain.core.interactor.base

import app.provider2.TopicsProvider
import com.jalvivo.bettermeditation.domain.plan.interactor.TodayRequest
import com.jalvivo.bettermeditation.domain.plan.interactor.UpdateTodayContentUseCase
import io.reactivex.internal.operators.completable.CompletableObserveOn

abstract class UseCaseCompletableWithRequest<Request : Any> {

    val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Reading request before any executeWithRequest call throws; each call overwrites the last
     * value.
     */
    lateinit var request: Request

    fun executeWithRequest(request: Request): CompletableObserveOn {
        // Must come before observeOnMainThread, which calls buildUseCaseCompletable, and that may
        // read request.
        this.request = request
        return observeOnMainThread()
    }

    abstract fun buildUseCaseCompletable(): io.reactivex.Completable

    private fun observeOnMainThread(): CompletableObserveOn {
        val subscribed = buildUseCaseCompletable().subscribeOn(TopicsProvider.getPrimary())
        val scheduler = TopicsProvider.getSecondary()
            ?: throw NullPointerException("scheduler is null")
        return CompletableObserveOn(subscribed, scheduler)
    }

    companion object {
        /**
         * Subscribes a no-op observer and adds it to the use case's disposables, so clearing them
         * cancels the update.
         */
        fun executeOn(
            useCase: UpdateTodayContentUseCase,
            request: TodayRequest,
        ) {
            val completable = NoOpCompletableObserver()
            useCase
                .executeWithRequest(request)
                .subscribe(completable)

            useCase.disposables.add(completable)
        }
    }
}
