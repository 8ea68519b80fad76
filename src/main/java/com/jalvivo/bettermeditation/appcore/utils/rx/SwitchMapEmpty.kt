package com.jalvivo.bettermeditation.appcore.utils.rx

import app.redux.action.Action
import io.reactivex.Observable

/**
 * Ends a side effect that dispatches nothing: every upstream item is dropped, while completion and
 * errors still pass.
 */
fun Observable<*>.switchMapEmpty(): Observable<Action> = switchMap { Observable.empty<Action>() }
