/*
 * Turns a loaded today plan into an automatic jump to the screen a pending deeplink asks for. Each
 * PlanStateUpdated action is checked against the deeplink type held in app state. When both are
 * present, the deeplink is logged to analytics, the matching breathing or course screen is opened,
 * and a single AutoNavigationDone is emitted.
 */
package com.jalvivo.bettermeditation.presentation.screens.home.today

import actions.Action
import actions.TodayAction
import appstate.AppState
import com.jalvivo.bettermeditation.appcore.utils.deeplink.AssistantDeeplink
import com.jalvivo.bettermeditation.interactor.selfhelp.models.TodayItemType
import com.jalvivo.bettermeditation.presentation.screens.home.forme.ForMeNavigator
import deeplinkevents.AssistantDeeplinkEvent
import io.reactivex.Observable
import todayplan.TodayPlanState

class AutoNavigateEffect(
    private val middleware: TodayMiddleware
) : (Observable<Action>, () -> AppState) -> Observable<TodayAction.AutoNavigationDone>
{
    override fun invoke(
        actions: Observable<Action>,
        state: () -> AppState
    ): Observable<TodayAction.AutoNavigationDone> = actions
        .ofType(TodayAction.PlanStateUpdated::class.java)
        .switchMap { action -> autoNavigate(action, state) }

    private fun autoNavigate(
        action: TodayAction.PlanStateUpdated,
        state: () -> AppState
    ): Observable<TodayAction.AutoNavigationDone> {
        val plan = action.state

        // Loading and Error plan states emit nothing, so navigation waits for a Loaded plan whose
        // breathing and course ids can be read.
        if (plan !is TodayPlanState.Loaded) {
            return Observable.empty()
        }

        val itemType = state().content.deeplinkType

        if (itemType == null) {
            return Observable.empty()
        }
        else {
            // Every TodayItemType that reaches this point needs a matching AssistantDeeplink
            // entry, because first throws when none matches.
            val deeplink = AssistantDeeplink.values()
                .first {
                    it.type == itemType
                }

            middleware.analytics.tracker.event(AssistantDeeplinkEvent(deeplink.analyticsValue))

            if (itemType == TodayItemType.BREATH_MEDITATION) {
                val breath = plan.breathing.id
                (middleware.eventMapper.navigator as ForMeNavigator).openBreathingSessionScreen(breath)
            }
            else if (itemType == TodayItemType.COURSE) {
                val course = plan.course.id
                (middleware.eventMapper.navigator as ForMeNavigator).openJourneyDetailsScreen(course)
            }

            return Observable.just(TodayAction.AutoNavigationDone)
        }
    }
}
