/*
 * Reacts to the today screen being shown. OverrideMissMyExData is emitted at once, then the user
 * and subscription are loaded together and turned into one ChatDataLoaded action. switchMap drops
 * a pending load if the screen is viewed again.
 */
package com.jalvivo.bettermeditation.presentation.screens.home.today

import actions.Action
import actions.TodayAction
import appstate.AppState
import events.TodayScreenViewedEvent
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import subscriptions.Subscription
import subscriptions.SubscriptionStatus
import users.User

class TodayScreenViewedEffect(
    private val middleware: TodayMiddleware
) : (Observable<Action>, () -> AppState) -> Observable<Action> {

    override fun invoke(
        actions: Observable<Action>,
        state: () -> AppState
    ): Observable<Action> = actions
        .ofType(TodayAction.TodayScreenViewed::class.java)
        .switchMap { loadTodayData() }

    private fun loadTodayData(): Observable<Action> =
        Single
            .zip(
                middleware.userProvider.getUser(),
                middleware.subscriptionProvider.getSubscription(),
                BiFunction { user: User, subscription: Subscription -> buildScreenData(user, subscription) }
            )
            .toObservable()
            .startWith(TodayAction.OverrideMissMyExData)

    /**
     * This runs only once both loads succeed, so the viewed event is tracked at that point. The
     * first flag is true for an active subscription or a new user; a subscription that is not
     * Active plus a returning user gives false.
     */
    private fun buildScreenData(
        user: User,
        subscription: Subscription
    ): Action {
        middleware.analytics.tracker.event(TodayScreenViewedEvent)
        return TodayAction.ChatDataLoaded(
            subscription.status is SubscriptionStatus.Active
                    || middleware.flowCoordinator.isNewUser(user),
            middleware.preferences.greetingData(),
            middleware.flowCoordinator.flowState()
        )
    }
}
