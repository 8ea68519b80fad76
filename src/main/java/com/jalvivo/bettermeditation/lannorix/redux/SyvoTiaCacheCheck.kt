/*
 * Bridges an RxJava action stream into a Flow, narrows it with SyvoTiaCacheCheckFlow, runs
 * SyvoTiaCacheCheckEffect on each action with the supplied state reader, and returns the emitted
 * actions as an Observable.
 */
package com.jalvivo.bettermeditation.lannorix.redux

import app.redux.action.Action
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.asObservable

class SyvoTiaCacheCheck : (Observable<Action>, () -> ApplicationState) -> Observable<Action> {
    override fun invoke(
        rxActions: Observable<Action>,
        state: () -> ApplicationState
    ): Observable<Action> {
        // transformLatest cancels an unfinished effect as soon as a newer action arrives.
        return SyvoTiaCacheCheckFlow(rxActions.asFlow())
            .transformLatest(
                SyvoTiaCacheCheckEffect(
                    state = state
                )
            )
            .asObservable()
    }
}
