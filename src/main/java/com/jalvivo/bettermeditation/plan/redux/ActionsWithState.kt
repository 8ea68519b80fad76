package com.jalvivo.bettermeditation.plan.redux

import app.redux.action.Action
import io.reactivex.Observable

/**
 * A middleware's action stream together with the store's current state, as TodayMiddleware's
 * effects read it: `actions.with(state).filterOfType<A>()`.
 */
class ActionsWithState<S>(val actions: Observable<Action>, val state: () -> S)

fun <S> Observable<Action>.with(state: () -> S) = ActionsWithState(this, state)

/** Only the actions of type [A]. */
inline fun <reified A : Action> ActionsWithState<*>.filterOfType(): Observable<A> =
    actions.ofType(A::class.java)

/** Unit for each action of type [A], for effects that only need to know that one came. */
inline fun <reified A : Action> ActionsWithState<*>.filterOfType(unit: Unit): Observable<Unit> =
    actions.ofType(A::class.java).map { unit }

/** The actions of any of the three types. */
@JvmName("filterOfAnyType")
inline fun <reified A : Action, reified B : Action, reified C : Action> ActionsWithState<*>.filterOfType(): Observable<Action> =
    actions.filter { it is A || it is B || it is C }
