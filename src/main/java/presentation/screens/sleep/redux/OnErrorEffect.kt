/*
 * Records every SleepAction.Error in analytics as a SleepErrorEvent whose message is the
 * throwable's toString(), then hands the action on to asActions. The errors that
 * RequestSleepsEffect emits for failed or offline loads are of this type.
 */
package com.jalvivo.bettermeditation.presentation.screens.sleep.redux

import action.Action
import action.SleepAction
import appstate.AppState
import events.SleepErrorEvent
import extensions.asActions
import io.reactivex.Observable

internal class OnErrorEffect(private val middleware: SleepMiddleware) :
    Function2<Observable<Action>, () -> AppState, Observable<SleepAction.Error>> {

    override fun invoke(
        actions: Observable<Action>,
        state: () -> AppState
    ): Observable<SleepAction.Error> =
        actions.ofType(SleepAction.Error::class.java).doOnNext { action ->
            middleware.analytics.tracker.track(SleepErrorEvent(message = action.throwable.toString()))
        }.asActions()
}
