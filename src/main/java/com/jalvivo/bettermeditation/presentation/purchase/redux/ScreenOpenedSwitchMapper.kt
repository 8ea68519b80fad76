/*
 * Logs an analytics view event for the sale screen that was opened, then returns the purchase
 * updates mapped to PurchaseEvents. The action's source chooses the event. A promocode onboarding
 * screen with an available offer is tracked through globalAnalytics with the real code, and every
 * other case through middleware.analytics.analytics. The event is sent synchronously when the
 * action is handled, before the update stream is subscribed.
 */
package com.jalvivo.bettermeditation.presentation.purchase.redux

import com.jalvivo.bettermeditation.redux.core.model.subscription.SubscriptionSource
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import com.jalvivo.bettermeditation.redux.core.state.OfferState
import app.redux.action.PurchaseEvent
import app.analytics.sleep.SaleScreenViewEvent as BreathingSaleScreenViewEvent
import io.reactivex.ObservableSource
import app.analytics.journeys.SaleScreenViewEvent as JourneySaleScreenViewEvent
import analytics.sale.SaleScreenViewEvent as GoodMorningSaleScreenViewEvent
import app.analytics.events.SaleScreenViewEvent as PaywallViewEvent
import app.analytics.onboarding.SaleScreenViewEvent
import analytics.event.SaleScreenViewEvent as MyDreamSaleScreenViewEvent

internal class ScreenOpenedSwitchMapper(
    private val state: () -> ApplicationState,
    private val middleware: PurchaseMiddleware
) : (PurchaseEvent.PurchaseScreenOpened) -> ObservableSource<out PurchaseEvent> {

    override fun invoke(
        action: PurchaseEvent.PurchaseScreenOpened
    ): ObservableSource<out PurchaseEvent> {
        // Read per action rather than cached, so the promocode checked is the one that is current
        // when the screen opens.
        val promocodeState = state().promocodeState
        // Both conditions must hold. ONBOARDING_PROMOCODE without an available offer falls to the
        // else branch, and OnboardingPromocode with an offer on any other source is ignored.
        if (promocodeState is OfferState.OfferAvailable &&
            action.source == SubscriptionSource.ONBOARDING_PROMOCODE
        ) {
            val code = promocodeState.promocode.code
            middleware.globalAnalytics.track(
                SaleScreenViewEvent("onboarding_promocode", code)
            )
        } else {
            // The when has no else branch, so each SubscriptionSource value needs its own case
            // here; a new value that is not listed stops this expression from compiling.
            middleware
                .analytics
                .analytics
                .track(
                    when (action.source) {
                        // Reached only when no promocode offer is available. The code is logged as
                        // the text "null", not as a null value.
                        SubscriptionSource.ONBOARDING_PROMOCODE -> SaleScreenViewEvent("onboarding_promocode", "null")
                        SubscriptionSource.ONBOARDING -> SaleScreenViewEvent("onboarding", "null")
                        SubscriptionSource.EXPIRED -> PaywallViewEvent("expired")
                        SubscriptionSource.VIDEOS -> PaywallViewEvent("closed_video")
                        // SOUNDS, SLEEPS, MOMENTS and JOURNEYS track argument-free events, each
                        // imported under an alias from its own analytics package.
                        SubscriptionSource.SOUNDS -> MyDreamSaleScreenViewEvent
                        SubscriptionSource.SLEEPS -> BreathingSaleScreenViewEvent
                        SubscriptionSource.MOMENTS -> GoodMorningSaleScreenViewEvent
                        SubscriptionSource.JOURNEYS_FOR_ME -> PaywallViewEvent("closed_journey")
                        SubscriptionSource.JOURNEYS -> JourneySaleScreenViewEvent
                        SubscriptionSource.APP_LAUNCH -> PaywallViewEvent("app_launch")
                        SubscriptionSource.ONBOARDING_GIFT_UPSELL -> SaleScreenViewEvent("onboarding_gift_upsell", "null")
                        SubscriptionSource.ONBOARDING_UPSELL -> SaleScreenViewEvent("onboarding_upsell", "null")
                        // The screen name sent differs from the source name here, as it also does
                        // for SUBSCRIPTION_PUSHING and SPECIAL_GIFT.
                        SubscriptionSource.LIMITED_OFFER -> SaleScreenViewEvent("limited_offer_24", "null")
                        SubscriptionSource.SUBSCRIPTION_PUSHING -> SaleScreenViewEvent("onboarding_gift", "null")
                        SubscriptionSource.SPECIAL_GIFT -> PaywallViewEvent("gift_finisher")
                    }
                )
        }
        // Each PurchaseState is mapped through ScreenOpenedUpdateMapper before toObservable, which
        // matches the ObservableSource type that switchMap expects.
        return middleware
            .getPurchaseUpdateUseCase
            .observeOnMainThread()
            .map(ScreenOpenedUpdateMapper(middleware))
            .toObservable()
    }
}
