/*
 * Turns subscription-screen milestones into analytics events: screen shown, SKU viewed, purchase
 * tapped, purchase started and purchase succeeded. Each method picks an event by
 * SubscriptionSource. The onboarding-style sources build Onb* events, which carry either a
 * promocode or a fixed "null" string argument. JOURNEYS, SOUNDS, SLEEPS and MOMENTS use events
 * from their own packages, and the remaining sources build Sale* events with a source string. The
 * first four methods pass the event to analytics.onEvent. logPurchaseSuccess also estimates
 * revenue and sends its controller-success event through analytics.trackEvent together with the
 * raw purchased value.
 */
package com.jalvivo.bettermeditation.presentation.screens.subscription

import app.analytics.AnalyticsEvent
import app.locale2.LocaleProvider
import app.locale3.AndroidLocaleProvider
import app.pricing.LocalPurchaseValuesModel
import app.pricing.PriceContainer
import com.jalvivo.bettermeditation.Analytics
import com.jalvivo.bettermeditation.billing.model.SkuItem
import com.jalvivo.bettermeditation.redux.core.model.subscription.SubscriptionSource
import javax.inject.Inject
import app.analytics.onboarding.OnbSaleActiveEvent
import app.analytics.onboarding.OnbSaleAttemptEvent
import app.analytics.onboarding.OnbSaleControllerStartEvent
import app.analytics.onboarding.OnbSaleControllerSuccessEvent
import app.analytics.onboarding.OnbSaleSuccessEvent
import app.analytics.onboarding.OnbSaleTapEvent
import presenter.Presenter
import purchase.SaleActiveEvent
import purchase.SaleAttemptEvent
import purchase.SaleControllerStartEvent
import purchase.SaleControllerSuccessEvent
import purchase.SaleTapEvent

/**
 * Each when below lists every SubscriptionSource without an else and is used as an expression, so
 * adding a source stops compilation until every method maps it.
 */
class SubscriptionAnalytics @Inject constructor(
    val analytics: Analytics,
    val analyticsController: Presenter,
    private val paramsMapper: ActivePurchaseChecker,
    localeProvider: AndroidLocaleProvider,
) {

    /**
     * Stored under the LocaleProvider type although an AndroidLocaleProvider is injected; only
     * logPurchaseSuccess reads it, for the price lookup.
     */
    private val localeProvider: LocaleProvider = localeProvider

    /**
     * Sends exactly one event per call. isDobivashka is read only for ONBOARDING, where it picks
     * the "onboarding_dobivashka" label over "onboarding". Several labels differ from the enum
     * names: LIMITED_OFFER sends "limited_offer_24" and JOURNEYS_FOR_ME sends "closed_journey".
     */
    fun logScreenShown(source: SubscriptionSource, isDobivashka: Boolean) = analytics.onEvent(
        when (source) {
            SubscriptionSource.ONBOARDING -> when (isDobivashka) {
                true -> OnbSaleTapEvent("onboarding_dobivashka", "null")
                else -> OnbSaleTapEvent("onboarding", "null")
            }
            SubscriptionSource.ONBOARDING_UPSELL -> OnbSaleTapEvent("onboarding_upsell", "null")
            SubscriptionSource.LIMITED_OFFER -> OnbSaleTapEvent("limited_offer_24", "null")
            SubscriptionSource.VIDEOS -> SaleTapEvent(source = "closed_video")
            SubscriptionSource.JOURNEYS_FOR_ME -> SaleTapEvent(source = "closed_journey")
            // These four sources pass fixed event objects from their own packages with no
            // arguments, so no source string is chosen here.
            SubscriptionSource.JOURNEYS -> journeys.SaleTapEvent
            // SOUNDS takes its events from the event package and MOMENTS from the sale package, in
            // every method of this class.
            SubscriptionSource.SOUNDS -> event.SaleTapEvent
            SubscriptionSource.SLEEPS -> sleep.SaleTapEvent
            SubscriptionSource.MOMENTS -> sale.SaleTapEvent
            SubscriptionSource.APP_LAUNCH -> SaleTapEvent(source = "app_launch")
            SubscriptionSource.EXPIRED -> SaleTapEvent(source = "expired")
            // SUBSCRIPTION_PUSHING is logged as "onboarding_gift" in every method here, always as
            // an Onb* event.
            SubscriptionSource.SUBSCRIPTION_PUSHING -> OnbSaleTapEvent("onboarding_gift", "null")
            SubscriptionSource.ONBOARDING_GIFT_UPSELL -> OnbSaleTapEvent("onboarding_gift_upsell", "null")
            // SPECIAL_GIFT is logged as "gift_finisher" in every method here, always as a Sale*
            // event.
            SubscriptionSource.SPECIAL_GIFT -> SaleTapEvent(source = "gift_finisher")
            SubscriptionSource.ONBOARDING_PROMOCODE -> OnbSaleTapEvent("onboarding_promocode", "null")
        }
    )

    /**
     * Uses the same source mapping as logScreenShown and adds the viewed SKU's id to every event;
     * Onb* events still receive the fixed "null" string as their third argument.
     */
    fun logSkuViewed(skuItem: SkuItem, source: SubscriptionSource, isDobivashka: Boolean) = analytics.onEvent(
        when (source) {
            SubscriptionSource.ONBOARDING -> when (isDobivashka) {
                true -> OnbSaleControllerStartEvent("onboarding_dobivashka", skuItem.id, "null")
                else -> OnbSaleControllerStartEvent("onboarding", skuItem.id, "null")
            }
            SubscriptionSource.ONBOARDING_UPSELL -> OnbSaleControllerStartEvent("onboarding_upsell", skuItem.id, "null")
            SubscriptionSource.LIMITED_OFFER -> OnbSaleControllerStartEvent("limited_offer_24", skuItem.id, "null")
            SubscriptionSource.VIDEOS -> SaleControllerStartEvent(source = "closed_video", sku = skuItem.id)
            SubscriptionSource.JOURNEYS_FOR_ME -> SaleControllerStartEvent(source = "closed_journey", sku = skuItem.id)
            // The journeys event classes here and in the later methods drop the Event suffix
            // (SaleControllerStart, SaleActive, SaleControllerSuccess).
            SubscriptionSource.JOURNEYS -> journeys.SaleControllerStart(sku = skuItem.id)
            SubscriptionSource.SOUNDS -> event.SaleControllerStartEvent(sku = skuItem.id)
            SubscriptionSource.SLEEPS -> sleep.SaleControllerStartEvent(sku = skuItem.id)
            SubscriptionSource.MOMENTS -> sale.SaleControllerStartEvent(sku = skuItem.id)
            SubscriptionSource.APP_LAUNCH -> SaleControllerStartEvent(source = "app_launch", sku = skuItem.id)
            SubscriptionSource.EXPIRED -> SaleControllerStartEvent(source = "expired", sku = skuItem.id)
            SubscriptionSource.SUBSCRIPTION_PUSHING -> OnbSaleControllerStartEvent("onboarding_gift", skuItem.id, "null")
            SubscriptionSource.ONBOARDING_GIFT_UPSELL -> OnbSaleControllerStartEvent("onboarding_gift_upsell", skuItem.id, "null")
            SubscriptionSource.SPECIAL_GIFT -> SaleControllerStartEvent(source = "gift_finisher", sku = skuItem.id)
            SubscriptionSource.ONBOARDING_PROMOCODE -> OnbSaleControllerStartEvent("onboarding_promocode", skuItem.id, "null")
        }
    )

    /**
     * Has no isDobivashka parameter, so ONBOARDING always logs "onboarding". The promocode reaches
     * only Onb* events; Sale* and package events drop it.
     */
    fun logPurchaseTapped(skuItemId: String, source: SubscriptionSource, promocode: String) = analytics.onEvent(
        when (source) {
            SubscriptionSource.ONBOARDING -> OnbSaleAttemptEvent(source = "onboarding", promocode = promocode, sku = skuItemId)
            SubscriptionSource.ONBOARDING_UPSELL -> OnbSaleAttemptEvent(source = "onboarding_upsell", promocode = promocode, sku = skuItemId)
            SubscriptionSource.LIMITED_OFFER -> OnbSaleAttemptEvent(source = "limited_offer_24", promocode = promocode, sku = skuItemId)
            SubscriptionSource.VIDEOS -> SaleAttemptEvent(source = "closed_video", sku = skuItemId)
            SubscriptionSource.JOURNEYS_FOR_ME -> SaleAttemptEvent(source = "closed_journey", sku = skuItemId)
            SubscriptionSource.JOURNEYS -> journeys.SaleAttemptEvent(sku = skuItemId)
            SubscriptionSource.SOUNDS -> event.SaleAttemptEvent(sku = skuItemId)
            SubscriptionSource.SLEEPS -> sleep.SaleAttemptEvent(sku = skuItemId)
            SubscriptionSource.MOMENTS -> sale.SaleAttemptEvent(sku = skuItemId)
            SubscriptionSource.APP_LAUNCH -> SaleAttemptEvent(source = "app_launch", sku = skuItemId)
            SubscriptionSource.EXPIRED -> SaleAttemptEvent(source = "expired", sku = skuItemId)
            SubscriptionSource.SUBSCRIPTION_PUSHING -> OnbSaleAttemptEvent(source = "onboarding_gift", promocode = promocode, sku = skuItemId)
            SubscriptionSource.ONBOARDING_GIFT_UPSELL -> OnbSaleAttemptEvent(source = "onboarding_gift_upsell", promocode = promocode, sku = skuItemId)
            SubscriptionSource.SPECIAL_GIFT -> SaleAttemptEvent(source = "gift_finisher", sku = skuItemId)
            SubscriptionSource.ONBOARDING_PROMOCODE -> OnbSaleAttemptEvent(source = "onboarding_promocode", promocode = promocode, sku = skuItemId)
        }
    )

    /**
     * Mirrors logPurchaseTapped and adds a reason. A null reason is sent as an empty string
     * through orEmpty, so these events never carry a null reason.
     */
    fun logPurchaseStarted(skuItemId: String, reason: String?, source: SubscriptionSource, promocode: String) = analytics.onEvent(
        when (source) {
            SubscriptionSource.ONBOARDING -> OnbSaleActiveEvent(source = "onboarding", promocode = promocode, sku = skuItemId, reason = reason.orEmpty())
            SubscriptionSource.ONBOARDING_UPSELL -> OnbSaleActiveEvent(source = "onboarding_upsell", promocode = promocode, sku = skuItemId, reason = reason.orEmpty())
            SubscriptionSource.LIMITED_OFFER -> OnbSaleActiveEvent(source = "limited_offer_24", promocode = promocode, sku = skuItemId, reason = reason.orEmpty())
            SubscriptionSource.VIDEOS -> SaleActiveEvent(source = "closed_video", sku = skuItemId, reason = reason.orEmpty())
            SubscriptionSource.JOURNEYS_FOR_ME -> SaleActiveEvent(source = "closed_journey", sku = skuItemId, reason = reason.orEmpty())
            SubscriptionSource.JOURNEYS -> journeys.SaleActive(sku = skuItemId, reason = reason.orEmpty())
            SubscriptionSource.SOUNDS -> event.SaleActiveEvent(sku = skuItemId, reason = reason.orEmpty())
            SubscriptionSource.SLEEPS -> sleep.SaleActiveEvent(sku = skuItemId, reason = reason.orEmpty())
            SubscriptionSource.MOMENTS -> sale.SaleActiveEvent(sku = skuItemId, reason = reason.orEmpty())
            SubscriptionSource.APP_LAUNCH -> SaleActiveEvent(source = "app_launch", sku = skuItemId, reason = reason.orEmpty())
            SubscriptionSource.EXPIRED -> SaleActiveEvent(source = "expired", sku = skuItemId, reason = reason.orEmpty())
            SubscriptionSource.SUBSCRIPTION_PUSHING -> OnbSaleActiveEvent(source = "onboarding_gift", promocode = promocode, sku = skuItemId, reason = reason.orEmpty())
            SubscriptionSource.ONBOARDING_GIFT_UPSELL -> OnbSaleActiveEvent(source = "onboarding_gift_upsell", promocode = promocode, sku = skuItemId, reason = reason.orEmpty())
            SubscriptionSource.SPECIAL_GIFT -> SaleActiveEvent(source = "gift_finisher", sku = skuItemId, reason = reason.orEmpty())
            SubscriptionSource.ONBOARDING_PROMOCODE -> OnbSaleActiveEvent(source = "onboarding_promocode", promocode = promocode, sku = skuItemId, reason = reason.orEmpty())
        }
    )

    /**
     * The revenue parameter on the event is the rounded estimate as text. logEventWithRevenue
     * (trackEvent) receives the raw purchasedValue instead.
     */
    fun logPurchaseSuccess(skuItemId: String, source: SubscriptionSource, localPurchaseValues: LocalPurchaseValuesModel, promocode: String) {
        // The price is looked up by SKU id, with the locale provider's language code passed as the
        // countryCode argument. Its purchasedValue feeds both the revenue estimate and trackEvent.
        val purchaseInfo: PriceContainer = localPurchaseValues.findPrice(subscriptionId = skuItemId, countryCode = localeProvider.getLanguageCode())
        // Expected revenue: the purchased value divided by 0.7, rounded to two decimal places
        val expectedRevenue = purchaseInfo.purchasedValue / 0.7
        // After the loop, scale is 10 × 10 = 100, which keeps two decimals; changing the repeat
        // count changes how many decimals survive.
        var scale = 1.0
        repeat(2) { scale *= 10 }
        // Example: purchasedValue 6.99 gives 6.99 / 0.7 = 9.9857…, then × 100 = 998.57…, rint
        // gives 999.0, and / 100 gives 9.99. Math.rint sends exact halves to the even neighbour.
        // The result is a Double, so toString can show a single decimal, e.g. 10.0.
        val expectedRevenueValue = Math.rint(expectedRevenue * scale) / scale
        // Only the event chosen here reaches trackEvent; it is never passed to onEvent.
        val saleEvent: AnalyticsEvent =
            when (source) {
                // ONBOARDING, ONBOARDING_UPSELL and LIMITED_OFFER first send an extra
                // OnbSaleSuccessEvent through onEvent, before trackEvent runs. The other
                // onboarding-style sources send only the controller-success event.
                SubscriptionSource.ONBOARDING -> {
                    analytics.onEvent(OnbSaleSuccessEvent(saleType = "onboarding", productId = skuItemId))
                    OnbSaleControllerSuccessEvent(
                        source = "onboarding",
                        sku = skuItemId,
                        revenue = expectedRevenueValue.toString(),
                        promocode = promocode,
                    )
                }
                SubscriptionSource.ONBOARDING_UPSELL -> {
                    analytics.onEvent(OnbSaleSuccessEvent(saleType = "onboarding_upsell", productId = skuItemId))
                    OnbSaleControllerSuccessEvent(
                        source = "onboarding_upsell",
                        sku = skuItemId,
                        revenue = expectedRevenueValue.toString(),
                        promocode = promocode,
                    )
                }
                SubscriptionSource.LIMITED_OFFER -> {
                    analytics.onEvent(OnbSaleSuccessEvent(saleType = "limited_offer_24", productId = skuItemId))
                    OnbSaleControllerSuccessEvent(
                        source = "limited_offer_24",
                        sku = skuItemId,
                        revenue = expectedRevenueValue.toString(),
                        promocode = promocode,
                    )
                }
                // Sale* and package success events take no promocode, so it is not reported for
                // these sources.
                SubscriptionSource.VIDEOS -> SaleControllerSuccessEvent(source = "closed_video", revenue = expectedRevenueValue.toString(), sku = skuItemId)
                SubscriptionSource.JOURNEYS_FOR_ME -> SaleControllerSuccessEvent(source = "closed_journey", revenue = expectedRevenueValue.toString(), sku = skuItemId)
                SubscriptionSource.JOURNEYS -> journeys.SaleControllerSuccess(revenue = expectedRevenueValue.toString(), sku = skuItemId)
                SubscriptionSource.SOUNDS -> event.SaleControllerSuccessEvent(revenue = expectedRevenueValue.toString(), sku = skuItemId)
                SubscriptionSource.SLEEPS -> sleep.SaleControllerSuccessEvent(revenue = expectedRevenueValue.toString(), sku = skuItemId)
                SubscriptionSource.MOMENTS -> sale.SaleControllerSuccessEvent(revenue = expectedRevenueValue.toString(), sku = skuItemId)
                SubscriptionSource.APP_LAUNCH -> SaleControllerSuccessEvent(source = "app_launch", revenue = expectedRevenueValue.toString(), sku = skuItemId)
                SubscriptionSource.EXPIRED -> SaleControllerSuccessEvent(source = "expired", revenue = expectedRevenueValue.toString(), sku = skuItemId)
                SubscriptionSource.SUBSCRIPTION_PUSHING -> OnbSaleControllerSuccessEvent(source = "onboarding_gift", sku = skuItemId, revenue = expectedRevenueValue.toString(), promocode = promocode)
                SubscriptionSource.ONBOARDING_GIFT_UPSELL -> OnbSaleControllerSuccessEvent(source = "onboarding_gift_upsell", sku = skuItemId, revenue = expectedRevenueValue.toString(), promocode = promocode)
                SubscriptionSource.SPECIAL_GIFT -> SaleControllerSuccessEvent(source = "gift_finisher", revenue = expectedRevenueValue.toString(), sku = skuItemId)
                SubscriptionSource.ONBOARDING_PROMOCODE -> OnbSaleControllerSuccessEvent(source = "onboarding_promocode", sku = skuItemId, revenue = expectedRevenueValue.toString(), promocode = promocode)
            }
        // time_from_start is read back from the chosen event's own labels; when the label is
        // absent, trackEvent receives null for it.
        val timeFromStart = saleEvent.labels["time_from_start"]
        analytics.trackEvent(
            saleEvent.category,
            saleEvent.action,
            saleEvent.labels,
            timeFromStart?.toDouble(),
            purchaseInfo.purchasedValue,
        )
    }
}
