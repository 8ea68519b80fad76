/*
 * For each SleepAction.SleepScreenOpened, emits CommonAction.ShowDialog at once. It then takes the
 * first content from the repository, passes it to the screen-opened analytics, and emits nothing
 * more. flatMap lets every opening run its own fetch.
 */
package com.jalvivo.bettermeditation.presentation.screens.sleep.redux

import action.Action
import action.CommonAction
import action.SleepAction
import appstate.AppState
import io.reactivex.Observable

class SleepScreenOpenedEffect(private val middleware: SleepMiddleware) :
    Function2<Observable<Action>, () -> AppState, Observable<Action>> {

    override fun invoke(
        actions: Observable<Action>,
        state: () -> AppState,
    ): Observable<Action> =
        actions.ofType(SleepAction.SleepScreenOpened::class.java).flatMap {
            middleware.contentRepository
                .getContent()
                .take(1)
                .doOnNext(middleware.analytics::trackScreenOpened)
                .flatMap { Observable.empty<Action>() }
                .startWith(CommonAction.ShowDialog)
        }
}
