/*
 * Base for use cases that produce a Single, with upstream on TopicsProvider's primary scheduler
 * and results observed on its secondary one. The companion runs a GetUserUseCase2 this way with a
 * no-op observer.
 */
package com.jalvivo.bettermeditation.domain.core.interactor.base

import app.provider2.TopicsProvider
import domain.user.GetUserUseCase2
import io.reactivex.internal.operators.single.SingleObserveOn
import io.reactivex.Single

abstract class UseCaseSingle<T> {
    abstract fun buildUseCaseSingle(): Single<T>

    val disposables = io.reactivex.disposables.CompositeDisposable()

    fun observeOnMainThread(): SingleObserveOn<T> =
        buildUseCaseSingle()
            .subscribeOn(TopicsProvider.getPrimary())
            .observeOn(TopicsProvider.getSecondary()) as SingleObserveOn<T>

    companion object {

        fun execute(useCase: GetUserUseCase2) {
            val completable = NoOpSingleObserver<Any>()
            useCase.observeOnMainThread().subscribe(completable)
            // Kept in disposables so that clearing them cancels the pending call.
            useCase.disposables.add(completable)
        }
    }
}
