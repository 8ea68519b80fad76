/*
 * Reacts to journey taps by tracking each MeditateAction.JourneyClicked as a JourneyClickedEvent
 * with the journey name, then either opening the journey by id or reporting a subscription content
 * lock to the journey navigator. The work runs in doOnNext, and the stream goes through
 * asSideEffect before it is returned.
 */
package com.jalvivo.bettermeditation.presentation.screens.meditate

import actions.Action
import actions.MeditateAction
import appstate.AppState
import contentlock.ContentLock
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType
import journeyevents.JourneyClickedEvent
import rxutil.asSideEffect

class JourneyClickedAction(private val middleware: MeditateMiddleware) :
    (Observable<Action>, () -> AppState) -> Observable<MeditateAction.JourneyClicked> {

    override fun invoke(
        actions: Observable<Action>,
        state: () -> AppState
    ): Observable<MeditateAction.JourneyClicked> =
        actions.ofType<MeditateAction.JourneyClicked>().doOnNext(::onJourneyClickedAction)
            .asSideEffect()

    private fun onJourneyClickedAction(action: MeditateAction.JourneyClicked) {
        middleware.journeyAnalytics.analytics.track(JourneyClickedEvent(action.journey.name))
        // Tracking runs before this check, so taps on locked journeys are counted too.
        if (!action.journey.isLocked) {
            middleware.journeyNavigator.openJourney(action.journey.id)
        } else {
            middleware.journeyNavigator.onContentLocked(ContentLock.Subscription)
        }
    }
}
