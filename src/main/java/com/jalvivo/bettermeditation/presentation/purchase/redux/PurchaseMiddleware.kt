/*
 * Gathers the purchase and subscription dependencies into one middleware and exposes them to a
 * fixed list of effects. Each effect is a function that takes the observable of dispatched actions
 * and a getter for the current ApplicationState, and returns an observable of new actions. Most
 * effects receive this middleware at construction and read the public dependency properties from
 * it, so the class serves as a shared dependency holder rather than holding logic of its own.
 */
package com.jalvivo.bettermeditation.presentation.purchase.redux

import action.ActionSource
import action.Middleware
import com.jalvivo.bettermeditation.Analytics
import com.jalvivo.bettermeditation.interactor.purchases.FetchSkuDetailsUseCase
import com.jalvivo.bettermeditation.interactor.purchases.GetPurchasesUseCase
import com.jalvivo.bettermeditation.interactor.purchases.GetSubscriptionStateUseCase
import com.jalvivo.bettermeditation.interactor.purchases.ObservePurchaseFlowUseCase
import com.jalvivo.bettermeditation.interactor.purchases.ObserveSubscriptionStateUseCase
import com.jalvivo.bettermeditation.interactor.purchases.SyncSubscriptionUseCase
import com.jalvivo.bettermeditation.interactor.remoteconfig.GetLocalPurchaseValuesUseCase
import com.jalvivo.bettermeditation.interactor.remoteconfig.SendLocalPurchaseValuesUseCase
import com.jalvivo.bettermeditation.presentation.notifications.workmanager.ReminderDependencies
import com.jalvivo.bettermeditation.presentation.screens.onboarding.upsell.LocaleRegionChecker
import com.jalvivo.bettermeditation.presentation.screens.onboarding.upsell.RegionChecker
import com.jalvivo.bettermeditation.presentation.screens.subscription.SubscriptionAnalytics
import com.jalvivo.bettermeditation.presentation.screens.subscription.SubscriptionRouter
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import purchase.listener.PurchaseErrorListener
import app.redux.action.Action
import io.reactivex.Observable as p_2

/**
 * Constructor parameters declared with val become public properties that the effects read. The
 * upsellResolver parameter has no val, so it is stored only through the RegionChecker-typed
 * property declared below.
 */
class PurchaseMiddleware(
    val analytics: SubscriptionAnalytics,
    val globalAnalytics: Analytics,
    val remoteLogger: PurchaseErrorListener,
    val getPurchaseUpdateUseCase: ObservePurchaseFlowUseCase,
    val coordinator: SubscriptionRouter,
    val syncSubscriptionUseCase: SyncSubscriptionUseCase,
    val sendLocalPurchaseValuesUseCase: SendLocalPurchaseValuesUseCase,
    upsellResolver: LocaleRegionChecker,
    val fetchSkuDetailsUseCase: FetchSkuDetailsUseCase,
    val getSkuDetailsUseCase: GetPurchasesUseCase,
    val getSubscriptionStateUseCase: GetSubscriptionStateUseCase,
    val observeSubscriptionStateUseCase: ObserveSubscriptionStateUseCase,
    val reminderDependencies: ReminderDependencies,
    val getLocalPurchaseValuesUseCase: GetLocalPurchaseValuesUseCase,
    val eventDispatcher: ActionSource
) : Middleware {

    // Kept under its interface type
    val upsellResolver: RegionChecker = upsellResolver

    /**
     * Twenty-five effects are built here, and twenty-three of them get this while the object is
     * still being constructed. Kotlin runs property initializers in declaration order, so
     * upsellResolver is already assigned at this point. Moving this list above it would leave that
     * property unset for any effect constructor that reads it.
     */
    override val effects: List<(p_2<Action>, () -> ApplicationState) -> p_2<out Action>> = listOf(
        BillingTermsClickedMiddleware(this),
        BoughtEffect(this),
        BuyFinishedEffect(this),
        DeepLinkEffect(this),
        DeepLinkNoneMiddleware(this),
        FetchSkuDetailsHandler(),
        FetchSkuDetailsMiddleware(this),
        LaunchEffect(this),
        LoadRequestedHandler(this),
        OfferRefreshedHandler(this),
        ObserveConfigsLoadedMiddleware(),
        OpenOnboardingSubscriptionMiddleware(this),
        OpenPurchasesDebugPanelMiddleware(this),
        OpenSpecialGiftSubscriptionMiddleware(this),
        PrivacyPolicyClickedMiddleware(this),
        PurchaseBoughtMiddleware(this),
        PurchaseCancelledMiddleware(this),
        PurchaseCloseClickedMiddleware(this),
        PurchaseFailedMiddleware(this),
        RequestSubscriptionStateEffect(this),
        RestoreRequestedEffect(this),
        ScreenOpenedEffect(this),
        StartFreeTrialDialogEffect(this),
        TermsClickedMiddleware(this),
        ToggleTrialReminderMiddleware(this)
    )
}
