package com.jalvivo.bettermeditation.lannorix.redux

import app.redux.action.Action
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.asObservable

class SyvoTiaDownloadOn1 : (Observable<Action>, () -> ApplicationState) -> Observable<Action> {
    override fun invoke(
        rxActions: Observable<Action>,
        state: () -> ApplicationState
    ): Observable<Action> {
        // transformLatest cancels an unfinished effect run when the next upstream action arrives,
        // so only the newest action's results reach the returned Observable.
        return SyvoTiaDownloadOn1Flow(rxActions.asFlow())
            .transformLatest(
                SyvoTiaDownloadOn1Effect(
                    state = state
                )
            )
            .asObservable()
    }
}
