/*
 * RxJava helpers for collecting disposables and for turning streams into observables that emit no
 * items.
 */
package com.jalvivo.bettermeditation.appcore.utils.rx

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

fun Disposable.addTo(compositeDisposable: CompositeDisposable) {
    compositeDisposable.add(this)
}

operator fun CompositeDisposable.plusAssign(disposable: Disposable) {
    this.add(disposable)
}

fun <T> Completable.andThenEmptyObservable(): Observable<T> {
    return andThen(Observable.empty())
}

fun <T> Observable<T>.returnNoAction(): Observable<T> {
    // Each item maps to an empty stream, so none are emitted, while upstream completion and errors
    // still pass through.
    return switchMap {
        Observable.empty<T>()
    }
}
