/*
 * Base for Single use cases that take a request. executeWithRequest stores the request before
 * building the Single, so buildUseCaseSingle can read it.
 */
package com.jalvivo.bettermeditation.domain.core.interactor.base

import app.provider2.TopicsProvider
import io.reactivex.internal.operators.single.SingleObserveOn
import io.reactivex.Single

abstract class UseCaseSingleWithRequest<Result, Request: Any> {

    abstract fun buildUseCaseSingle(): Single<Result>

    /**
     * Throws if read before the first executeWithRequest call; each later call replaces it.
     */
    lateinit var request: Request

    fun executeWithRequest(request: Request): SingleObserveOn<Result> {
        this.request = request
        return observeOnMainThread()
    }

    private fun observeOnMainThread(): SingleObserveOn<Result> =
        buildUseCaseSingle()
            .subscribeOn(TopicsProvider.getPrimary())
            .observeOn(TopicsProvider.getSecondary()) as SingleObserveOn<Result>
}
