/*
 * Routes a tap on the chat entry point. Users whose chat tap is enabled and who already have a
 * chat get their flow finished, while everyone else is sent to chat onboarding. Each tap logs one
 * ChatTapEvent whose label tells which case was taken.
 */
package com.jalvivo.bettermeditation.presentation.screens.home.today

import actions.Action
import actions.TodayAction
import appstate.AppState
import com.jalvivo.bettermeditation.presentation.screens.home.forme.ForMeNavigator
import events.ChatTapEvent
import io.reactivex.Observable
import rxutils.ignoreValues

class ChatTapActionEffect(
    private val middleware: TodayMiddleware
) : (Observable<Action>, () -> AppState) -> Observable<TodayAction.ChatTap> {

    override fun invoke(
        actions: Observable<Action>,
        state: () -> AppState
    ): Observable<TodayAction.ChatTap> = actions
        .ofType(TodayAction.ChatTap::class.java)
        .doOnNext { onChatTap(state) }
        .ignoreValues()

    private fun onChatTap(state: () -> AppState) {
        val chatState = state().content.chat
        // Both checks must pass; the state flag alone is not enough. Inside, the two branches
        // differ only in the label: "message" when a message notification is shown and
        // "no_message" otherwise.
        if (chatState.chatTapEnabled && middleware.preferences.hasChat()) {
            if (chatState.showMessageNotification) {
                middleware.analytics.tracker.event(ChatTapEvent("message"))
                middleware.flowCoordinator.finishFlow()
            } else {
                middleware.analytics.tracker.event(ChatTapEvent("no_message"))
                middleware.flowCoordinator.finishFlow()
            }
        } else {
            middleware.analytics.tracker.event(ChatTapEvent("new"))
            (middleware.eventMapper.navigator as ForMeNavigator).openChatOnboarding()
        }
    }
}
