package com.jalvivo.bettermeditation.sleep.redux

import app.redux.action.Action
import app.redux.action.SleepAction
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable

/**
 * Each ResumeSleepAction replaces the stream started by the previous one, so only the latest
 * resume's result is emitted.
 */
private object RefreshStoriesEffect :
    (Observable<Action>, () -> ApplicationState) -> Observable<SleepAction.PreviousSleepAction> {
    override fun invoke(
        actions: Observable<Action>,
        _state: () -> ApplicationState
    ): Observable<SleepAction.PreviousSleepAction> = actions
        .ofType(SleepAction.ResumeSleepAction::class.java)
        .switchMap(RefreshStoriesMapper)
}
