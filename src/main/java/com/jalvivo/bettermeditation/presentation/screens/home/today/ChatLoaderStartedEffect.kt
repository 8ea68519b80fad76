/*
 * Logs a ChatLoaderStartedEvent to analytics for each ChatLoaderStarted action; it opens no screen
 * and reads no app state, so its only work is the tracker call in doOnNext.
 */
package com.jalvivo.bettermeditation.presentation.screens.home.today

import actions.Action
import actions.TodayAction
import appstate.AppState
import events.ChatLoaderStartedEvent
import io.reactivex.Observable
import rxutils.ignoreValues

class ChatLoaderStartedEffect(
    private val middleware: TodayMiddleware
) : (Observable<Action>, () -> AppState) -> Observable<TodayAction.ChatLoaderStarted> {

    override fun invoke(
        actions: Observable<Action>,
        state: () -> AppState
    ): Observable<TodayAction.ChatLoaderStarted> = actions
        .ofType(TodayAction.ChatLoaderStarted::class.java)
        .doOnNext { onLoaderStarted() }
        .ignoreValues()

    private fun onLoaderStarted() {
        middleware.analytics.tracker.event(ChatLoaderStartedEvent)
    }
}
