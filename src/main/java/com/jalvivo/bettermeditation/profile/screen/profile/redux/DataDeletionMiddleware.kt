/*
 * Drives the profile screen's personal-data deletion flow from purchase and user state. It picks
 * which confirmation dialog the router shows, opens the deletion web page with a one-time token,
 * and tracks analytics events. Each handler turns the Rx action stream into a Flow and keeps one
 * action type. Because it uses transformLatest, a new action of that type cancels unfinished work
 * for the previous one. Handlers emit no actions; their only outputs are calls to the router, the
 * analytics tracker and the event dispatcher.
 */
package com.jalvivo.bettermeditation.profile.screen.profile.redux

import action.ActionSource
import action.Middleware
import analytics.profile.ActiveSubscriptionPopupTapEvent
import analytics.profile.ActiveSubscriptionPopupViewEvent
import analytics.profile.DeletePersonalDataTapEvent
import app.redux.action.Action
import app.redux.action.AnalyticsNoopEffect
import app.redux.action.ClearAudioAction
import app.redux.action.ClearPlayerAction
import app.redux.action.ClearSoundAction
import app.redux.action.EmptyAction
import app.redux.action.ReminderCloseEffect
import app.redux.action.ReminderSaveEffect
import app.user.model.Account
import com.jalvivo.bettermeditation.domain.user.interactor.user.GetAccountOttUseCase
import com.jalvivo.bettermeditation.interactor.purchases.SubscriptionState
import com.jalvivo.bettermeditation.profile.screen.personaldata.navigation.PersonalDataRouter
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import com.jalvivo.bettermeditation.redux.core.state.ScreenState
import effect.DialogEffect
import io.reactivex.Observable
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.asObservable
import screen.state.ScreenState as LoadStatus

/**
 * The handler lambdas read these dependencies at run time; tracking goes through the analytics
 * property of the ProfileAnalytics instance.
 */
class DataDeletionMiddleware(
    val coordinator: PersonalDataRouter,
    val getAccountOTTUseCase: GetAccountOttUseCase,
    val eventDispatcher: ActionSource,
    val analytics: ProfileAnalytics
) : Middleware {

    // Each entry reacts to one action type, runs its effect and emits no further actions.
    override val middlewares = listOf(
        { rxActions: Observable<Action>, state: () -> ApplicationState ->
            rxActions.asFlow().filterIsInstance<ClearSoundAction>().transformLatest<ClearSoundAction, Action> { _ ->
                val purchases = state().purchaseState
                // Chooses the dialog from the kind of active subscription.
                val purchaseState = when {
                    // Purchases that are not yet loaded fall back to Failed, which opens the plain
                    // delete confirmation.
                    purchases.subscriptionStatus !is LoadStatus.Loaded -> ScreenState.Failed
                    else -> when (val purchaseState = purchases.getPurchaseFromStatus()) {
                        is SubscriptionState.Subscribed ->
                            when {
                                // Loading here means at least one purchase has details with ids.
                                // Because it is tested before the next line, a mix of purchases
                                // with and without ids also picks Loading.
                                purchaseState.purchases.any { it.getDetails()?.hasNoIds() == false } -> ScreenState.Loading
                                // Purchases whose details are null match neither check, so a
                                // subscription made only of such purchases ends in Failed.
                                purchaseState.purchases.any { it.getDetails()?.hasNoIds() == true } -> ScreenState.Idle
                                else -> ScreenState.Failed

                            }
                        else -> ScreenState.Failed
                    }
                }
                // The ScreenState values act as three tags: Loading opens the active-subscription
                // dialog, Failed the in-app delete confirmation, and Idle the web delete
                // confirmation.
                when (purchaseState) {
                    ScreenState.Loading -> coordinator.navigateToActiveSubscriptionDialog()
                    ScreenState.Failed -> coordinator.navigateToConfirmDeleteDialog()
                    ScreenState.Idle -> coordinator.navigateToConfirmDeleteWebDialog()
                }
                // Emitting an empty flow produces no downstream action while keeping the
                // Flow<Action> type that asObservable needs.
                emitAll(emptyFlow<Action>())
            }.asObservable()
        },
        { rxActions: Observable<Action>, state: () -> ApplicationState ->
            rxActions.asFlow().filterIsInstance<EmptyAction>().transformLatest<EmptyAction, Action> { _ ->
                val isIap = (state().purchaseState.getPurchaseFromStatus() as? SubscriptionState.Subscribed)?.getFirstPurchase()
                    ?.getDetails()?.hasNoIds() == true
                // A null user or account is not a GuestAccount, so it also counts as true here.
                val user = (state().userState.user?.account !is Account.GuestAccount)
                // The web label wins over the login check. For example, a guest whose first
                // purchase has details with no ids is labelled "web", not "anonymous".
                val account = if (isIap) "web" else if (user) "logged" else "anonymous"
                analytics.analytics.track(DeletePersonalDataTapEvent("delete", account))
                // The dialog effect is opened before the token request and closed only after the
                // web page call returns.
                eventDispatcher.emit(DialogEffect.Open)
                // If the token use case throws, a single-space string is passed to the web page
                // instead of a token.
                val ott = runCatching { getAccountOTTUseCase.get() }.getOrElse { " " }
                coordinator.openDeleteDataWeb(ott)
                eventDispatcher.emit(DialogEffect.Close)
                emitAll(emptyFlow<Action>())
            }.asObservable()
        },
        { rxActions: Observable<Action>, state: () -> ApplicationState ->
            rxActions.asFlow().filterIsInstance<AnalyticsNoopEffect>().transformLatest<AnalyticsNoopEffect, Action> { _ ->
                val isIap = (state().purchaseState.getPurchaseFromStatus() as? SubscriptionState.Subscribed)?.purchases?.any { it.getDetails()?.hasNoIds() == true } == true
                // Unlike the other label handlers, isIap here is true when any purchase, not only
                // the first, has details with no ids.
                val user = (state().userState.user?.account !is Account.GuestAccount)
                val account = if (isIap) "web" else if (user) "logged" else "anonymous"
                // This records the "ok" tap on the active-subscription popup; the "cancel" tap is
                // tracked by the last handler.
                analytics.analytics.track(ActiveSubscriptionPopupTapEvent(account, "ok"))
                // Purchases with details without ids go to the web confirmation; everything else,
                // including an unsubscribed state, goes to the in-app confirmation.
                when (isIap) {
                    true -> coordinator.navigateToConfirmDeleteWebDialog()
                    false -> coordinator.navigateToConfirmDeleteDialog()
                }
                emitAll(emptyFlow<Action>())
            }.asObservable()
        },
        { rxActions: Observable<Action>, state: () -> ApplicationState ->
            rxActions.asFlow().filterIsInstance<ReminderSaveEffect>().transformLatest<ReminderSaveEffect, Action> { _ ->
                val isIap = (state().purchaseState.getPurchaseFromStatus() as? SubscriptionState.Subscribed)?.getFirstPurchase()
                    ?.getDetails()?.hasNoIds() == true
                val user = (state().userState.user?.account !is Account.GuestAccount)
                val account = if (isIap) "web" else if (user) "logged" else "anonymous"
                // This handler only records that the active-subscription popup was shown, labelled
                // by the first purchase.
                analytics.analytics.track(ActiveSubscriptionPopupViewEvent(account))
                emitAll(emptyFlow<Action>())
            }.asObservable()
        },
        { rxActions: Observable<Action>, state: () -> ApplicationState ->
            rxActions.asFlow().filterIsInstance<ClearAudioAction>().transformLatest<ClearAudioAction, Action> { _ ->
                val isIap = (state().purchaseState.getPurchaseFromStatus() as? SubscriptionState.Subscribed)?.getFirstPurchase()
                    ?.getDetails()?.hasNoIds() == true
                val user = (state().userState.user?.account !is Account.GuestAccount)
                val account = if (isIap) "web" else if (user) "logged" else "anonymous"
                // This sends the same "delete" event as the token handler but shows no dialog and
                // opens no web page.
                analytics.analytics.track(DeletePersonalDataTapEvent("delete", account))
                emitAll(emptyFlow<Action>())
            }.asObservable()
        },
        { rxActions: Observable<Action>, state: () -> ApplicationState ->
            rxActions.asFlow().filterIsInstance<ReminderCloseEffect>().transformLatest<ReminderCloseEffect, Action> { _ ->
                val isIap = (state().purchaseState.getPurchaseFromStatus() as? SubscriptionState.Subscribed)?.getFirstPurchase()
                    ?.getDetails()?.hasNoIds() == true
                val user = (state().userState.user?.account !is Account.GuestAccount)
                val account = if (isIap) "web" else if (user) "logged" else "anonymous"
                // The "cancel" variant of the delete tap event uses the same account label rule.
                analytics.analytics.track(DeletePersonalDataTapEvent("cancel", account))
                emitAll(emptyFlow<Action>())
            }.asObservable()
        },
        { rxActions: Observable<Action>, state: () -> ApplicationState ->
            rxActions.asFlow().filterIsInstance<ClearPlayerAction>().transformLatest<ClearPlayerAction, Action> { _ ->
                val isIap = (state().purchaseState.getPurchaseFromStatus() as? SubscriptionState.Subscribed)?.getFirstPurchase()
                    ?.getDetails()?.hasNoIds() == true
                val user = (state().userState.user?.account !is Account.GuestAccount)
                val account = if (isIap) "web" else if (user) "logged" else "anonymous"
                // This pairs with the "ok" tap event above and only tracks; it does no navigation.
                analytics.analytics.track(ActiveSubscriptionPopupTapEvent(account, "cancel"))
                emitAll(emptyFlow<Action>())
            }.asObservable()
        }
    )
}
