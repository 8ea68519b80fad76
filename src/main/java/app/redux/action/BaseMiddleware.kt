package app.redux.action

import io.reactivex.Observable

/** A store side effect bound to the action stream and the state, as TodayMiddleware's handlers are (`bind` is one of them). */
interface BaseMiddleware<A, R : A, S> {
    fun bind(actions: Observable<A>, state: () -> S): Observable<out A>
}
