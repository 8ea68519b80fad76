/*
 * Answers each LoadChatData action with an UpdateChatData action, built by LoadChatDataMapper from
 * the current state and checks on the chat manager. switchMap drops the stream of an earlier
 * request when a newer one arrives.
 */
package com.jalvivo.bettermeditation.plan.redux

import app.redux.action.Action
import app.redux.action.AppAction
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable

class LoadChatDataEpic(
    private val middleware: TodayMiddleware,
) : (Observable<Action>, () -> ApplicationState) -> Observable<AppAction.UpdateChatData> {

    override fun invoke(
        actions: Observable<Action>,
        state: () -> ApplicationState,
    ): Observable<AppAction.UpdateChatData> {
        return actions
            .ofType(AppAction.LoadChatData::class.java)
            .switchMap(LoadChatDataMapper(state, middleware))
    }
}
