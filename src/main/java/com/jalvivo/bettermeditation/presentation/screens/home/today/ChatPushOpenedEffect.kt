/*
 * Hands a tapped chat push to the push handler, passing its keyword and cold-start flag, and then
 * tells the flow coordinator the push was handled.
 */
package com.jalvivo.bettermeditation.presentation.screens.home.today

import actions.Action
import actions.TodayAction
import appstate.AppState
import io.reactivex.Observable
import rxutils.ignoreValues

class ChatPushOpenedEffect(
    private val middleware: TodayMiddleware
) : (Observable<Action>, () -> AppState) -> Observable<TodayAction.ChatPushOpened> {

    override fun invoke(
        actions: Observable<Action>,
        state: () -> AppState
    ): Observable<TodayAction.ChatPushOpened> = actions
        .ofType(TodayAction.ChatPushOpened::class.java)
        .doOnNext { action -> onPushOpened(action) }
        .ignoreValues()

    private fun onPushOpened(action: TodayAction.ChatPushOpened) {
        middleware.pushHandler.openPush(action.pushKeyword, action.isColdStart, "")
        // onPushHandled is called only after openPush returns, so the coordinator hears of the
        // push once the handler has acted on it.
        middleware.flowCoordinator.onPushHandled()
    }
}
