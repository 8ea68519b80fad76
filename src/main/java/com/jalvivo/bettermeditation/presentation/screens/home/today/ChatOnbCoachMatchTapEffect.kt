/*
 * Answers a coach-match tap on the chat onboarding: the tap is tracked, then the given flag
 * decides between opening the chat and setting an onboarding error flag. Either way the tap maps
 * to one RegisterUser action, which RegisterUserEffect listens for.
 */
package com.jalvivo.bettermeditation.presentation.screens.home.today

import actions.Action
import actions.TodayAction
import appstate.AppState
import coachevents.CoachMatchTapEvent
import io.reactivex.Observable
import navigation.navigate
import routing.Screen
import todayplan.TodayPlanState

class ChatOnbCoachMatchTapEffect(
    private val middleware: TodayMiddleware
) : (Observable<Action>, () -> AppState) -> Observable<TodayAction.RegisterUser> {

    override fun invoke(
        actions: Observable<Action>,
        state: () -> AppState
    ): Observable<TodayAction.RegisterUser> = actions
        .ofType(TodayAction.CoachMatchTap::class.java)
        .map { action -> onCoachMatchTap(action, state) }

    private fun onCoachMatchTap(
        action: TodayAction.CoachMatchTap,
        state: () -> AppState
    ): TodayAction.RegisterUser {
        middleware.analytics.tracker.event(CoachMatchTapEvent)
        // When given is true, the chat opens only if the plan is Loaded, but the loader is
        // dismissed and onboarding is marked shown in every case.
        if (action.given) {
            val overview = state().content.plan
            if (overview is TodayPlanState.Loaded) {
                middleware.router.navigate(Screen.Chat(overview.summary!!))
            }
            middleware.loadingHandler.dismiss()
            middleware.preferences.markChatOnboardingShown(true)
        } else {
            middleware.preferences.showChatOnboardingError(true)
        }
        return TodayAction.RegisterUser
    }
}
