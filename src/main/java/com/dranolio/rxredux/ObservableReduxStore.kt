package com.dranolio.rxredux

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock

/**
 * A redux store as an Observable of states. Each subscriber starts its own store from initialState:
 * it gets initialState first, then the state after each action. Every action, whether it comes from
 * actions or from a middleware, first goes through the reducer and then reaches every middleware,
 * whose returned actions come back the same way. Middlewares read the state through their getter.
 *
 * One action at a time: an action is reduced and handed to the middlewares on the thread that
 * emitted it. A thread that finds the store busy on another thread waits for it (a lock); the actions
 * that a thread emits while it is inside the store queue up and run, in order, when the current one
 * is through.
 */
class ObservableReduxStore<S : Any, A : Any>(
    private val actions: Observable<out A>,
    private val initialState: S,
    private val middlewares: List<(Observable<A>, () -> S) -> Observable<out A>>,
    private val reducer: (S, A) -> S,
) : Observable<S>() {

    override fun subscribeActual(observer: Observer<in S>) {
        Observable.create<S> { emitter ->
            val state = AtomicReference(initialState)
            val reduced = PublishSubject.create<A>().toSerialized()
            val lock = ReentrantLock()
            val nested = ArrayDeque<A>()
            val sources = CompositeDisposable()
            emitter.setDisposable(sources)

            fun reduce(action: A) {
                if (emitter.isDisposed) return
                val current = state.get()
                val next = try {
                    reducer(current, action)
                } catch (e: Exception) {
                    emitter.onError(ReducerException(current, action, e))
                    return
                }
                state.set(next)
                reduced.onNext(action)
                emitter.onNext(next)
            }

            fun dispatch(action: A) {
                if (lock.isHeldByCurrentThread) {
                    nested.addLast(action)
                    return
                }
                lock.lock()
                try {
                    reduce(action)
                    while (nested.isNotEmpty()) reduce(nested.removeFirst())
                } finally {
                    nested.clear()
                    lock.unlock()
                }
            }

            fun locked(block: () -> Unit) {
                lock.lock()
                try { block() } finally { lock.unlock() }
            }

            emitter.onNext(initialState)
            // The middlewares subscribe before the actions, so they see the first one too.
            val all = middlewares.map { it(reduced, { state.get() }) } + actions
            val running = AtomicInteger(all.size)
            for (source in all) {
                if (emitter.isDisposed) break
                sources.add(source.subscribe(
                    { dispatch(it) },
                    { error -> locked { emitter.onError(error) } },
                    { if (running.decrementAndGet() == 0) locked { emitter.onComplete() } },
                ))
            }
        }.subscribe(observer)
    }
}
