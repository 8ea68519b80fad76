/*
 * Holds paywall and subscription data: the selected SKU, SKU options grouped per screen, loader
 * and load flags, billing state and the subscription status. Each per-screen group is a nested
 * data class with default SKUs, so a freshly built state is usable before any catalog data
 * arrives. selectedSku starts from the onboarding group's best option. The current subscription
 * can be read from subscriptionStatus only after it becomes Loaded.
 */
package com.jalvivo.bettermeditation.redux.core.state

import com.jalvivo.bettermeditation.billing.model.SkuDetails as DomainSkuDetails
import com.jalvivo.bettermeditation.billing.model.SkuItem
import com.jalvivo.bettermeditation.billing.model.SubscriptionPlanType
import com.jalvivo.bettermeditation.interactor.purchases.SubscriptionState
import com.jalvivo.bettermeditation.redux.core.model.subscription.SubscriptionSource
import screen.state.ScreenState
import purchase.PurchaseBillingState
import subscription.upsell.model.UpsellItem
import subscription.upsell.model.UpsellPerk
import com.jalvivo.bettermeditation.redux.core.state.PurchaseState.ExpiredContained
import com.jalvivo.bettermeditation.redux.core.state.PurchaseState.OnboardingContainer
import com.jalvivo.bettermeditation.redux.core.state.PurchaseState.UpsellSubscriptionsContainer

/**
 * Default arguments are evaluated in order, so selectedSku's default reads the onboardingContainer
 * from the same call; for example, passing a custom container without selectedSku selects that
 * container's bestSkuItem. skuDetails defaults to the result of buildAll, evaluated on each
 * construction that omits it, and subscriptionStatus starts as Loading.
 */
data class PurchaseState(
    val purchaseSource: SubscriptionSource = SubscriptionSource.APP_LAUNCH,
    val onboardingContainer: OnboardingContainer = OnboardingContainer(),
    val upsellContainer: UpsellSubscriptionsContainer = UpsellSubscriptionsContainer(),
    val expiredContainer: ExpiredContained = ExpiredContained(),

    val selectedSku: SkuItem = onboardingContainer.bestSkuItem,
    val showLoader: Boolean = false,
    val isLoaded: Boolean = false,
    val navigateAfterPurchase: Boolean = true,
    val skuDetails: List<DomainSkuDetails> = DomainSkuDetails.SkuDetailsCatalog.buildAll(),
    val subscriptionStatus: ScreenState = ScreenState.Loading,
    val isTrialReminderEnabled: Boolean = false,
    val isAppLaunchViewed: Boolean = false,
    val purchaseBillingState: PurchaseBillingState? = null,
    val showedFreeTrialDialog: Boolean = false,
    val isPromocodePurchase: Boolean = false,
    val isFreeFirstPaywall: Boolean = false
) {
    /**
     * Returns the SubscriptionState only when subscriptionStatus is Loaded; any other status,
     * including the initial Loading, yields null.
     */
    fun getPurchaseFromStatus(): SubscriptionState? =
        (subscriptionStatus as? ScreenState.Loaded)?.state

    /**
     * Container for onboarding purchase screen to store different SkuItem options.
     */
    data class OnboardingContainer(
        val bestSkuItem: SkuItem = SkuItem.Subscription.Subscription3MonthNoTrial,
        val trialSkuItem: SkuItem = SkuItem.SubscriptionTrial.Subscription6Month_4_3_0_Trial,
        val lifetimeSkuItem: SkuItem = SkuItem.Product.LifeTime149,
        val pushingSkuItem: SkuItem = SkuItem.Subscription.SubscriptionAnnualNoTrial

    )

    /**
     * Container for upsell subscription screen. Contains upsell subscription content data and subscription type.
     */
    data class UpsellSubscriptionsContainer(
        val upsellItems: List<UpsellItem> = emptyList(),
        val upsellPerks: List<UpsellPerk> = emptyList(),
        val subscriptionPlanType: SubscriptionPlanType = SubscriptionPlanType.WEEKS_12
    )

    /**
     * Sku items offered when the subscription is expired.
     */
    data class ExpiredContained(
        val subscriptionSku: SkuItem = SkuItem.SubscriptionTrial.Subscription1Month_2_2_0_Trial,
        val lifetimeSku: SkuItem = SkuItem.Product.LifeTime_2_2_0
    )
}
