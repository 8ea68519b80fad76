/*
 * Checks ObservableReduxStore with a reducer that appends to a list, so each state shows the
 * actions reduced so far, in order. Middlewares get the action stream and a state getter and may
 * emit new actions, which pass through every middleware and the reducer again. The tests cover
 * that feedback, actions emitted at subscription, actions from another thread, reducer failures
 * and switchMapEmpty.
 */
package com.dranolio.rxredux

import com.jalvivo.bettermeditation.appcore.utils.rx.switchMapEmpty
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Test

class ObservableReduxStoreTest {

    /**
     * Appends each action: "a" then "b" gives ["a", "b"].
     */
    private val reducer = { state: List<String>, action: String -> state + action }

    @Test
    fun actionPassesEveryMiddlewareAndReachesTheReducer() {
        val seenByFirst = mutableListOf<String>()
        val stateSeenBySecond = mutableListOf<List<String>>()
        // Answers "a" with "b". When "b" comes back through this middleware it fails the filter,
        // so the feedback stops.
        val first: (Observable<String>, () -> List<String>) -> Observable<out String> = { actions, _ ->
            actions.doOnNext { seenByFirst += it }.filter { it == "a" }.map { "b" }
        }
        // Emits nothing itself; the switchMap to empty only lets it record the state at each
        // action.
        val second: (Observable<String>, () -> List<String>) -> Observable<out String> = { actions, state ->
            actions.doOnNext { stateSeenBySecond += state() }.switchMap { Observable.empty<String>() }
        }
        val actions = PublishSubject.create<String>()
        val states = ObservableReduxStore(actions, emptyList(), listOf(first, second), reducer).test()

        actions.onNext("a")

        // The initial state comes first; the middleware's answer is reduced after the action.
        states.assertValues(emptyList(), listOf("a"), listOf("a", "b"))
        assertEquals(listOf("a", "b"), seenByFirst)
        // Middlewares read the state that already holds the action.
        assertEquals(listOf(listOf("a"), listOf("a", "b")), stateSeenBySecond)
    }

    @Test
    fun actionsEmittedOnSubscriptionReachTheMiddlewares() {
        val seen = mutableListOf<String>()
        val middleware: (Observable<String>, () -> List<String>) -> Observable<out String> = { actions, _ ->
            actions.doOnNext { seen += it }.switchMap { Observable.empty<String>() }
        }
        // Observable.just emits at subscription, before test() returns, and the middleware still
        // sees "a".
        ObservableReduxStore(Observable.just("a"), emptyList(), listOf(middleware), reducer).test()
            .assertValues(emptyList(), listOf("a"))
        assertEquals(listOf("a"), seen)
    }

    @Test
    fun actionFromAnotherThreadWaitsForTheBusyStoreAndRunsOnItsOwnThread() {
        val fromOtherThread = PublishSubject.create<String>()
        val other = Thread { fromOtherThread.onNext("b") }
        val threadOf = mutableMapOf<String, Thread>()
        // Records which thread carries each action. join(500) caps the wait for the other thread,
        // so a store that holds "b" until "a" is done cannot hang the test.
        val middleware: (Observable<String>, () -> List<String>) -> Observable<out String> = { actions, _ ->
            actions.doOnNext {
                threadOf[it] = Thread.currentThread()
                // While this thread is inside the store with "a", the other thread emits "b".
                if (it == "a") other.start().also { other.join(500) }
            }.switchMap { Observable.empty<String>() }
        }
        val actions = PublishSubject.create<String>()
        // The second middleware feeds the other thread's actions into the store.
        val states = ObservableReduxStore(actions, emptyList(), listOf(middleware, { _, _ -> fromOtherThread }), reducer).test()

        actions.onNext("a")
        other.join()

        assertEquals(Thread.currentThread(), threadOf["a"])
        // "b" is processed on the thread that emitted it, after the store finished with "a".
        assertEquals(other, threadOf["b"])
        states.assertValues(emptyList(), listOf("a"), listOf("a", "b"))
    }

    @Test
    fun reducerFailureEndsTheStoreWithReducerException() {
        val failing = { _: List<String>, _: String -> throw IllegalStateException("boom") }
        // The initial state is emitted before the reducer throws, hence exactly one value.
        ObservableReduxStore(Observable.just("a"), emptyList(), emptyList(), failing).test()
            .assertValueCount(1)
            .assertError { it is ReducerException && it.cause is IllegalStateException && "action = 'a'" in it.message!! }
    }

    @Test
    fun switchMapEmptyDropsItemsButPassesCompletionAndErrors() {
        Observable.just(1, 2).switchMapEmpty().test().assertNoValues().assertComplete()
        val error = IllegalStateException()
        Observable.just(1).concatWith(Observable.error(error)).switchMapEmpty().test()
            .assertNoValues().assertError(error)
    }
}
