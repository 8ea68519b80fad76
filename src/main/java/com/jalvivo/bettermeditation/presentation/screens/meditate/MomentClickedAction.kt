/*
 * Reacts to moment taps by tracking each MeditateAction.MomentClicked as a MomentClickedEvent with
 * the moment name. An unlocked moment is then opened by id, and a locked one is sent to the
 * subscription screen or the locked screen. All navigation goes through the middleware's
 * momentRouter, whose navigator is cast to MomentNavigator.
 */
package com.jalvivo.bettermeditation.presentation.screens.meditate

import actions.Action
import actions.MeditateAction
import appstate.AppState
import com.jalvivo.bettermeditation.presentation.screens.moments.MomentNavigator
import com.jalvivo.bettermeditation.redux.core.model.subscription.SubscriptionSource
import contentlock.ContentLock
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType
import momentevents.MomentClickedEvent
import rxutil.asSideEffect

class MomentClickedAction(private val middleware: MeditateMiddleware) :
    (Observable<Action>, () -> AppState) -> Observable<MeditateAction.MomentClicked> {

    override fun invoke(
        actions: Observable<Action>,
        state: () -> AppState
    ): Observable<MeditateAction.MomentClicked> =
        actions.ofType<MeditateAction.MomentClicked>().doOnNext(::onMomentClickedAction)
            .asSideEffect()

    private fun onMomentClickedAction(action: MeditateAction.MomentClicked) {
        middleware.momentAnalytics.analyticsTracker.track(MomentClickedEvent(action.moment.name))
        // Each cast needs momentRouter.navigator to be a MomentNavigator; any other type throws
        // ClassCastException inside doOnNext, and that exception reaches the stream as an error.
        if (!action.moment.isLocked) {
            (middleware.momentRouter.navigator as MomentNavigator).openMoment(action.moment.id)
        } else {
            // Locked moments are routed by their lock type
            val lock: ContentLock = ContentLock.Subscription
            if (lock == ContentLock.Subscription) {
                (middleware.momentRouter.navigator as MomentNavigator).openSubscription(SubscriptionSource.MOMENTS)
            } else if (lock == ContentLock.Other) {
                (middleware.momentRouter.navigator as MomentNavigator).openLockedScreen()
            }
        }
    }
}
