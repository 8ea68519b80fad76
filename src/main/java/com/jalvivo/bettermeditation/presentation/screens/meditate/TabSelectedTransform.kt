/*
 * Maps each MeditateAction.TabSelected to the load action for its tab, LoadJourneys or
 * LoadMoments, which the load transforms then pick up. The position is turned back into a
 * MeditationsContentTab with fromPosition, and the when must cover every tab that it can return.
 */
package com.jalvivo.bettermeditation.presentation.screens.meditate

import actions.Action
import actions.MeditateAction
import appstate.AppState
import com.jalvivo.bettermeditation.redux.core.model.meditation.MeditationsContentTab
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType
import journeyevents.JourneysTabSelectedEvent
import momentevents.MomentsTabSelectedEvent

class TabSelectedTransform(private val middleware: MeditateMiddleware) :
    (Observable<Action>, () -> AppState) -> Observable<MeditateAction> {

    override fun invoke(
        actions: Observable<Action>,
        state: () -> AppState
    ): Observable<MeditateAction> =
        actions.ofType<MeditateAction.TabSelected>().map(::mapTabSelected)

    private fun mapTabSelected(it: MeditateAction.TabSelected): MeditateAction =
        when (MeditationsContentTab.fromPosition(it.position)) {
            MeditationsContentTab.TAB_JOURNEYS -> {
                // Analytics run only for user taps; ScreenOpenedTransform sends fromUser = false,
                // so opening the screen triggers a load without a tab event.
                if (it.fromUser) {
                    middleware.journeyAnalytics.analytics.track(JourneysTabSelectedEvent)
                }
                MeditateAction.LoadJourneys
            }
            MeditationsContentTab.TAB_MOMENTS -> {
                if (it.fromUser) {
                    middleware.momentAnalytics.analyticsTracker.track(MomentsTabSelectedEvent)
                }
                MeditateAction.LoadMoments
            }
        }
}
