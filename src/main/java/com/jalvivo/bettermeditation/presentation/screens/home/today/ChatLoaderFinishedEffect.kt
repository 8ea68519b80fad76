/*
 * Handles the end of the chat loader. Each ChatLoaderFinished action is logged to analytics, the
 * current screen is popped and the active flow is finished, all as side effects in doOnNext.
 */
package com.jalvivo.bettermeditation.presentation.screens.home.today

import actions.Action
import actions.TodayAction
import appstate.AppState
import events.ChatLoaderFinishedEvent
import io.reactivex.Observable
import rxutils.ignoreValues

class ChatLoaderFinishedEffect(
    private val middleware: TodayMiddleware
) : (Observable<Action>, () -> AppState) -> Observable<TodayAction.ChatLoaderFinished> {

    override fun invoke(
        actions: Observable<Action>,
        state: () -> AppState
    ): Observable<TodayAction.ChatLoaderFinished> = actions
        .ofType(TodayAction.ChatLoaderFinished::class.java)
        .doOnNext { onLoaderFinished() }
        .ignoreValues()

    private fun onLoaderFinished() {
        middleware.analytics.tracker.event(ChatLoaderFinishedEvent)
        // Back navigation runs before finishFlow, so the loader screen is popped before the flow
        // coordinator closes the flow.
        middleware.eventMapper.navigateBack()
        middleware.flowCoordinator.finishFlow()
    }
}
