/*
 * Base for use cases that expose a Flowable, scheduled through TopicsProvider like the other use
 * case bases.
 */
package com.jalvivo.bettermeditation.domain.core.interactor.base

import app.provider2.TopicsProvider
import io.reactivex.internal.operators.flowable.FlowableObserveOn
import io.reactivex.Flowable

abstract class UseCaseFlowable<T> {

    /**
     * observeOnMainThread calls this every time, so each call gets a newly built Flowable.
     */
    abstract fun buildUseCaseFlowable(): Flowable<T>

    /**
     * Upstream runs on TopicsProvider.primary, and emissions are observed on
     * TopicsProvider.getSecondary().
     */
    fun observeOnMainThread(): FlowableObserveOn<T> =
        buildUseCaseFlowable()
            .subscribeOn(TopicsProvider.getPrimary())
            .observeOn(TopicsProvider.getSecondary()) as FlowableObserveOn<T>
}
