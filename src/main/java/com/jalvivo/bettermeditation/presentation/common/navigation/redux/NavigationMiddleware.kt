/*
 * Turns deep-link, user-status, subscription and connectivity actions into screen navigation and
 * analytics through Rx effects that each receive the action stream and a state getter. Loaded user
 * and subscription status plus the first deep-link data produce DeepLinkReset, which becomes
 * DeepLinkCancel. Cancel picks a screen from current state or re-emits HandleDeepLink,
 * DeepLinkDefault or DeepLinkIgnore for later effects. Those end in the profile, home,
 * subscription or discovery screens. Logout repeats the wait for statuses, and deep-link data
 * arriving after launch re-runs the decision.
 */
package com.jalvivo.bettermeditation.presentation.common.navigation.redux

import action.LoadResult as LoadSuccess
import action.Middleware
import analytics.event.SoundsBarTapEvent
import analytics.events.UnexpectedCaseEvent
import app.analytics.journeys.MeditateBarTapEvent
import app.analytics.events.FormePlanBarTapEvent
import app.analytics.sleep.SleepBarTapEvent
import app.analytics3.DeeplinkClickEvent
import analytics.events2.BreathBarTapEvent
import app.redux.action.Action
import app.redux.action.DeepLinkAction
import app.redux.action.PurchaseEvent
import app.redux.action.UserStatusAction
import app.user.model.Account
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.utils.rx.switchMapEmpty
import com.jalvivo.bettermeditation.interactor.purchases.SubscriptionState
import com.jalvivo.bettermeditation.presentation.common.navigation.DeepLinkNavigationActions
import com.jalvivo.bettermeditation.presentation.notifications.deeplink.NotificationContent
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import com.jalvivo.bettermeditation.utils.appsflyer.DeepLinkResult
import contract.Identifiable
import io.reactivex.Observable
import tracking.AppAnalytics

class NavigationMiddleware(
    private val analytics: AppAnalytics,
    private val coordinator: DeepLinkNavigationActions,
    private val deeplinkAnalytics: NavigationAnalytics
) : Middleware {

    /**
     * DeepLinkIgnore is emitted by the start-navigation effect when the onboarded user is offline
     * and no deep link is stored.
     */
    val startupEffect: (Observable<Action>, stateFn: () -> ApplicationState) -> Observable<out Action> =
        { actions, _ ->
            actions.ofType(DeepLinkAction.DeepLinkIgnore::class.java).flatMap {
                coordinator.openDiscoveryScreen()
                Observable.empty<Action>()
            }
        }

    // Emits Launch once, after user status, subscription status and deep link data have all arrived.
    val bootstrap: (Observable<Action>, stateFn: () -> ApplicationState) -> Observable<out Action> =
        { actions, _ ->
            Observable.zip(
                actions.ofType(UserStatusAction.UpdateUserStatus::class.java).filter { it.status is LoadSuccess },
                actions.ofType(PurchaseEvent.UpdateSubscriptionStatus::class.java).filter { it.status is LoadSuccess },
                actions.ofType(DeepLinkAction.UpdateDeepLinkData::class.java),
                { _, _, _ -> DeepLinkAction.DeepLinkReset as Action },
            ).take(1)
        }

    /**
     * switchMap drops any pending wait when another DeepLinkClear arrives, so only the latest
     * clear can produce a reset.
     */
    val onLogout: (Observable<Action>, stateFn: () -> ApplicationState) -> Observable<out Action> =
        { actions, _ ->
            actions.ofType(DeepLinkAction.DeepLinkClear::class.java).switchMap {
                // Zip pairs the first loaded user status with the first loaded subscription
                // status, and take(1) ends after one DeepLinkReset.
                Observable.zip(
                    actions.ofType(UserStatusAction.UpdateUserStatus::class.java)
                        .filter { it.status is LoadSuccess },
                    actions.ofType(PurchaseEvent.UpdateSubscriptionStatus::class.java)
                        .filter { it.status is LoadSuccess },
                    { _, _ -> DeepLinkAction.DeepLinkReset as Action },
                ).take(1)
            }
        }

    /**
     * Every DeepLinkReset, from bootstrap or logout, becomes a DeepLinkCancel, which starts the
     * screen decision.
     */
    val launchEffect: (Observable<Action>, stateFn: () -> ApplicationState) -> Observable<out Action> =
        { actions, _ ->
            actions.ofType(DeepLinkAction.DeepLinkReset::class.java).switchMap {
                Observable.just(DeepLinkAction.DeepLinkCancel)
            }
        }

    val purchaseCheckEffect: (Observable<Action>, stateFn: () -> ApplicationState) -> Observable<out Action> =
        { actions, state ->
            actions.ofType(DeepLinkAction.DeepLinkDefault::class.java).flatMap {
                val purchaseState = state().purchaseState

                // Non-subscribed users with the free-first paywall flag go home. Other
                // non-subscribed users see the subscription screen. Any status other than
                // subscribed or not subscribed only records an unexpected-case event.
                when (purchaseState.getPurchaseFromStatus()) {
                    SubscriptionState.NotSubscribed -> {
                        if (state().purchaseState.isFreeFirstPaywall) {
                            coordinator.openHomeScreen()
                        } else {
                            coordinator.openSubscriptionScreen()
                        }
                    }
                    is SubscriptionState.Subscribed -> {
                        coordinator.openHomeScreen()
                    }
                    else -> {
                        analytics.tracker.track(UnexpectedCaseEvent.instance)
                    }
                }
                // Navigation is a side effect here, so no action is emitted.
                Observable.empty<Action>()
            }
        }

    val startNavigationEffect: (Observable<Action>, stateFn: () -> ApplicationState) -> Observable<out Action> =
        { actions, state ->
            actions.ofType(DeepLinkAction.DeepLinkCancel::class.java).switchMap {
                // State is read when each cancel arrives, not when the effect is built, so the
                // latest user and purchase data decide.
                val user = state().userState.user
                val purchaseState = state().purchaseState.getPurchaseFromStatus()
                when {
                    user != null -> {
                        when {
                            // Expired subscriptions are checked first, so an onboarded user with a
                            // pending deep link still lands on the expired-subscription screen.
                            purchaseState is SubscriptionState.SubscriptionExpired -> coordinator.navigateToExpiredSubscription()
                            user.isOnboardingPassed -> {
                                val deeplink = state().navigationState.deeplink
                                // Example: online with no stored link gives DeepLinkDefault.
                                // Offline with no link gives DeepLinkIgnore. A stored link gives
                                // HandleDeepLink whatever the connectivity.
                                return@switchMap Observable.just(
                                    if (state().connectivityState.isConnected || deeplink != null) {
                                        deeplink?.let { DeepLinkAction.HandleDeepLink(it) }
                                            ?: DeepLinkAction.DeepLinkDefault
                                    } else {
                                        DeepLinkAction.DeepLinkIgnore
                                    }
                                )
                            }
                            // Users who have not finished onboarding go to the welcome screen if
                            // they have a guest account, otherwise to onboarding.
                            user.account is Account.GuestAccount -> coordinator.openWelcomeScreen()
                            else -> coordinator.navigateToOnboarding()
                        }
                    }
                    else -> coordinator.openWelcomeScreen()
                }
                Observable.empty<Action>()
            }
        }


    val deepLinkGateEffect: (Observable<Action>, stateFn: () -> ApplicationState) -> Observable<out Action> =
        { actions, state ->
            actions.ofType(DeepLinkAction.UpdateDeepLinkData::class.java).switchMap {
                // Before launch, the bootstrap zip consumes deep-link data. After launch, new data
                // re-runs the screen decision through DeepLinkCancel.
                if (state().navigationState.isLaunched)
                    Observable.just(DeepLinkAction.DeepLinkCancel)
                else
                    Observable.empty<Action>()
            }
        }

    /**
     * Only profile links are routed here. Other link results passed in HandleDeepLink are filtered
     * out by ofType.
     */
    val deepLinkNavigationEffect: (Observable<Action>, stateFn: () -> ApplicationState) -> Observable<out Action> =
        { actions, _ ->
            actions.ofType(DeepLinkAction.HandleDeepLink::class.java)
                .map { deepLinkAction -> deepLinkAction.deepLink }
                .ofType(DeepLinkResult.ProfileLinkMatch::class.java)
                .switchMap {
                    coordinator.openProfile()
                    Observable.empty<Action>()
                }
        }

    /**
     * Every deep-link data update is tracked, whether or not the app has launched.
     */
    val deepLinkTrackingEffect: (Observable<Action>, stateFn: () -> ApplicationState) -> Observable<out Action> =
        { actions, _ ->
            actions.ofType(DeepLinkAction.UpdateDeepLinkData::class.java).flatMap {
                // The keyword comes from clear() on the link itself, or on the deep link nested in
                // notification content. A null nested link or any other type yields null.
                val keyword: String? = when (val target = it.deepLink) {
                    is Identifiable -> target.clear()
                    is NotificationContent -> target.deepLink?.clear()
                    else -> null
                }
                // Only a non-null keyword produces a DeeplinkClickEvent.
                if (keyword != null) {
                    deeplinkAnalytics.tracker.track(DeeplinkClickEvent(keyword))
                }
                Observable.empty<Action>()
            }
        }

    /**
     * Each tab tap is destructured into the tapped item id and whether it is the first tap. The
     * analytics label is "first" or "next".
     */
    val onNavigationTabTap: (Observable<Action>, stateFn: () -> ApplicationState) -> Observable<out Action> =
        { actions, _ ->
            actions.ofType(DeepLinkAction.OnNavigationTabTap::class.java)
                .doOnNext { (itemId, isFirst) ->
                    when (itemId) {
                        R.id.fragmentSleep -> analytics.tracker.track(
                            SleepBarTapEvent(
                                if (isFirst) "first" else "next"
                            )
                        )
                        R.id.fragmentSounds -> analytics.tracker.track(
                            SoundsBarTapEvent(
                                if (isFirst) "first" else "next"
                            )
                        )
                        R.id.fragmentForMe -> analytics.tracker.track(
                            FormePlanBarTapEvent(
                                if (isFirst) "first" else "next"
                            )
                        )
                        R.id.fragmentBreathingSessions -> analytics.tracker.track(
                            BreathBarTapEvent(
                                if (isFirst) "first" else "next"
                            )
                        )
                        // Item ids not matched here produce no analytics event.
                        R.id.discoveryFragment -> analytics.tracker.track(
                            MeditateBarTapEvent(
                                if (isFirst) "first" else "next"
                            )
                        )
                    }
                }
                .switchMapEmpty()
        }

    /**
     * Only the effects in this list are exposed through the Middleware effects property.
     */
    override val effects = listOf(
        startupEffect,
        bootstrap,
        onLogout,
        launchEffect,
        purchaseCheckEffect,
        startNavigationEffect,
        deepLinkGateEffect,
        deepLinkNavigationEffect,
        deepLinkTrackingEffect,
        onNavigationTabTap
    )
}
