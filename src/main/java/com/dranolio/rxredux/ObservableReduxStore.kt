package com.dranolio.rxredux

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.atomic.AtomicReference

/**
 * A redux store as an Observable of states. Each subscriber starts its own store from initialState:
 * it gets initialState first, then the state after each action. Every action, whether it comes from
 * actions or from a middleware, first goes through the reducer and then reaches every middleware,
 * whose returned actions come back the same way. Middlewares read the state through their getter.
 */
class ObservableReduxStore<S : Any, A : Any>(
    private val actions: Observable<out A>,
    private val initialState: S,
    private val middlewares: List<(Observable<A>, () -> S) -> Observable<out A>>,
    private val reducer: (S, A) -> S,
) : Observable<S>() {

    override fun subscribeActual(observer: Observer<in S>) {
        Observable.defer {
            val state = AtomicReference(initialState)
            val reduced = PublishSubject.create<A>().toSerialized()
            val getState = { state.get() }
            // The middlewares subscribe before the actions, so they see the first one too.
            val fromMiddlewares = Observable.merge(middlewares.map { it(reduced, getState) })
            Observable.merge(fromMiddlewares, actions)
                .map { action ->
                    val current = state.get()
                    val next = try {
                        reducer(current, action)
                    } catch (e: Exception) {
                        throw ReducerException(current, action, e)
                    }
                    state.set(next)
                    reduced.onNext(action)
                    next
                }
                .startWith(initialState)
        }.subscribe(observer)
    }
}
