/*
 * Answers each ResumeSleepAction in the action stream with a single PreviousSleepAction. The
 * private mapper builds that one-item stream, and the effect wires it in with switchMap, so a
 * newer ResumeSleepAction replaces the inner stream of the previous one. The state function is not
 * consulted.
 */
package com.jalvivo.bettermeditation.sleep.redux

import app.redux.action.SleepAction
import app.redux.action.Action
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable
import stream.ActionStream
import io.reactivex.ObservableSource

private object RefreshStoriesMapper :
    (SleepAction.ResumeSleepAction) -> ObservableSource<out SleepAction.PreviousSleepAction> {
    override fun invoke(it: SleepAction.ResumeSleepAction): ObservableSource<out SleepAction.PreviousSleepAction> {
        return ActionStream.just(SleepAction.PreviousSleepAction)
    }
}

internal object RefreshStoriesEffect :
    (Observable<Action>, () -> ApplicationState) -> Observable<SleepAction.PreviousSleepAction> {
    override fun invoke(
        actions: Observable<Action>,
        _state: () -> ApplicationState
    ): Observable<SleepAction.PreviousSleepAction> = actions
        .ofType(SleepAction.ResumeSleepAction::class.java)
        .switchMap(RefreshStoriesMapper)
}
