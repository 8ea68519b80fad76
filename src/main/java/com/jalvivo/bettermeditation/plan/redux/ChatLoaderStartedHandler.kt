/*
 * Tracks the mental-assistant loading-screen view event each time the chat loader starts; the
 * action's contents are not read.
 */
package com.jalvivo.bettermeditation.plan.redux

import app.redux.action.AppAction
import app.analytics.events.MentalAssistantLoadingScreenViewEvent

internal class ChatLoaderStartedHandler(
    private val todayMiddleware: TodayMiddleware
) : (AppAction.OnChatLoaderStarted) -> Unit {

    override fun invoke(it: AppAction.OnChatLoaderStarted) {
        todayMiddleware.todayAnalytics.analytics.track(
            MentalAssistantLoadingScreenViewEvent
        )
    }
}
