/*
 * Bridges RxJava and coroutines: the action stream becomes a Flow and SplashFlow keeps only
 * DeepLinkNone actions. Each kept action becomes a RequestAffirmationAction, and the result is
 * turned back into an Observable. The state supplier is never read.
 */
package com.jalvivo.bettermeditation.affirmation.redux

import app.redux.action.Action
import app.redux.action.AffirmationAction
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.asObservable
import io.reactivex.Observable

internal class SplashEffect : (Observable<Action>, () -> ApplicationState) -> Observable<Action> {
    override fun invoke(
        rxActions: Observable<Action>,
        state: () -> ApplicationState,
    ): Observable<Action> {
        // Requests an affirmation for each splash action that carries no deep link.
        return SplashFlow(rxActions.asFlow()).flatMapLatest {
            // Each kept action starts a fresh single-value flow. flatMapLatest cancels any inner
            // flow still running when the next action arrives.
            flowOf<Action>(AffirmationAction.RequestAffirmationAction)
        }.asObservable()
    }
}
