package com.jalvivo.bettermeditation.appcore.utils.rx

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.operators.mixed.CompletableAndThenObservable

fun Disposable.addTo(compositeDisposable: CompositeDisposable) {
    compositeDisposable.b(this)
}

operator fun CompositeDisposable.plusAssign(disposable: Disposable) {
    this.b(disposable)
}

/**
 * Runs this Completable, then completes without emitting any items.
 */
fun Completable.andThenEmptyObservable(): CompletableAndThenObservable {
    return andThen(Observable.empty())
}

/**
 * Drops every upstream item and emits none, but still passes on upstream completion and errors.
 */
fun <T> Observable<T>.returnNoAction(): Observable<T> {
    return switchMap {
        Observable.empty<T>()
    }
}
