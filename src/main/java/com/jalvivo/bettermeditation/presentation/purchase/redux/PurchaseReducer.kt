/*
 * Computes the next PurchaseState from a PurchaseEvent by returning copies of the input state.
 * PurchaseScreenOpened does the most work: for the two onboarding upsell sources it first fills
 * the upsell container with mapped plan items and perks. Then, for every source, it records the
 * source, picks a selected SKU and settles the loader flags. Each other matched event sets a
 * single field, and unmatched events return the state unchanged.
 */
package com.jalvivo.bettermeditation.presentation.purchase.redux

import app.redux.action.PurchaseEvent
import billing.state.PurchaseState as BillingPurchaseState
import com.jalvivo.bettermeditation.billing.model.SkuItem
import com.jalvivo.bettermeditation.billing.model.SubscriptionPlanType
import com.jalvivo.bettermeditation.redux.core.model.subscription.SubscriptionSource
import com.jalvivo.bettermeditation.redux.core.state.PurchaseState
import paywall.SubscriptionPlanTypeMapper
import paywall.UpsellDependencies
import subscription.upsell.UpsellItemMapper

/**
 * The three constructor mappers feed only the PurchaseScreenOpened branch. The upsell path also
 * reaches a second mapper and factory through defaultSkuItemMapper.
 */
class PurchaseReducer constructor(
    val subscriptionPlanTypeMapper: SubscriptionPlanTypeMapper,
    val defaultSkuItemMapper: UpsellDependencies,
    val upsellItemsFactory: UpsellItemMapper
) : (PurchaseState, PurchaseEvent) -> PurchaseState {

    override fun invoke(
        state: PurchaseState,
        action: PurchaseEvent
    ): PurchaseState {

        // Among the single-field events, PurchaseConfigLoaded inverts isTrialReminderEnabled, so
        // two loads restore the original value. PurchaseFailed parses the throwable message as a
        // status code: message "402" gives 402, while a null or non-numeric message gives 0.
        // PurchaseRestoreRequested sets purchaseBillingState to null, whereas PurchaseCancelled
        // sets it to Idle.
        val updatedState = when (action) {
            is PurchaseEvent.PurchaseScreenOpened -> {
                // This inner when builds the base state, and the trailing copy below applies to
                // whichever result it returns, so non-upsell sources keep their existing upsell
                // container.
                when (action.source) {
                    SubscriptionSource.ONBOARDING_UPSELL, SubscriptionSource.ONBOARDING_GIFT_UPSELL -> {
                        // A forced weekly upsell skips mapping the current selection and always
                        // builds WEEKLY plan items and perks.
                        if (action.isForcedWeeklyUpsell) {
                            val planType = SubscriptionPlanType.WEEKLY
                            val upsellSubscriptionesList = upsellItemsFactory.createPlanItems(planType, state.skuDetails)
                            val planItems = UpsellItemMapper.createPerkItems(planType)
                            state.copy(
                                upsellContainer = PurchaseState.UpsellSubscriptionsContainer(
                                    upsellItems = upsellSubscriptionesList,
                                    upsellPerks = planItems,
                                    subscriptionPlanType = planType,
                                )
                            )
                        } else {
                            // Reads selectedSku before the outer copy replaces it, so the plan
                            // type follows the SKU that was selected before this event.
                            val planType = subscriptionPlanTypeMapper.mapToPlanType(state.selectedSku)
                            val upsellSubscriptionesList =
                                upsellItemsFactory.createPlanItems(
                                    subscriptionPlanType = planType,
                                    details = state.skuDetails
                                )
                            val planItems = UpsellItemMapper.createPerkItems(planType)
                            state.copy(
                                upsellContainer = PurchaseState.UpsellSubscriptionsContainer(
                                    upsellItems = upsellSubscriptionesList,
                                    upsellPerks = planItems,
                                    subscriptionPlanType = planType,
                                )
                            )
                        }
                    }
                    else -> state
                }.copy(
                    purchaseSource = action.source,
                    selectedSku = when (action.source) {
                        // Selected SKU per source: ONBOARDING takes the onboarding container's
                        // best item, SUBSCRIPTION_PUSHING takes its pushing item, and EXPIRED
                        // keeps the current one. Any other source, for example APP_LAUNCH, falls
                        // back to SubscriptionAnnualNoTrial.
                        SubscriptionSource.ONBOARDING -> state.onboardingContainer.bestSkuItem
                        SubscriptionSource.ONBOARDING_UPSELL, SubscriptionSource.ONBOARDING_GIFT_UPSELL -> {
                            // Builds the plan items again through defaultSkuItemMapper's own
                            // mapper and factory, also from the pre-event selectedSku, only to
                            // find which item is marked selected.
                            val planType =
                                defaultSkuItemMapper.subscriptionPlanTypeMapper.mapToPlanType(state.selectedSku)
                            val upsellSubscriptionesList =
                                defaultSkuItemMapper.upsellItemsFactory.createPlanItems(
                                    subscriptionPlanType = planType,
                                    details = state.skuDetails
                                )
                            // The upsell SKU whose id matches the preselected plan item
                            SkuItem.UpsellSubscriptions.values().first {
                                // Both first calls throw NoSuchElementException if no plan item is
                                // selected or no UpsellSubscriptions value has that id, so the
                                // factory must mark one item whose id is an upsell SKU id.
                                it.id == upsellSubscriptionesList.first { it.isSelected }.id
                            }
                        }
                        SubscriptionSource.SUBSCRIPTION_PUSHING -> state.onboardingContainer.pushingSkuItem
                        SubscriptionSource.EXPIRED -> state.selectedSku
                        else -> SkuItem.Subscription.SubscriptionAnnualNoTrial
                    },
                    showLoader = false,
                    isLoaded = true,
                    isAppLaunchViewed = state.isAppLaunchViewed || action.source == SubscriptionSource.APP_LAUNCH
                )
            }
            is PurchaseEvent.PurchaseOptionSelected -> state.copy(
                selectedSku = SkuItem.SkuItemLookup.findById(action.selectedSkuItem.id)
            )
            is PurchaseEvent.PurchaseNoOffer -> state.copy(
                showLoader = true
            )
            is PurchaseEvent.UpdateSkuDetails -> state.copy(
                skuDetails = action.details
            )
            is PurchaseEvent.UpdateSubscriptionStatus -> state.copy(
                subscriptionStatus = action.status
            )
            is PurchaseEvent.UpdatePurchaseOptions -> state.copy(
                onboardingContainer = state.onboardingContainer.copy(
                    pushingSkuItem = SkuItem.Subscription.SubscriptionYearly29NoTrial
                )
            )
            is PurchaseEvent.PurchaseBought -> state.copy(
                purchaseBillingState = BillingPurchaseState.Success(action.items)
            )
            is PurchaseEvent.PurchaseFailed -> state.copy(
                purchaseBillingState = BillingPurchaseState.Failed(
                    statusCode = action.throwable.message?.toIntOrNull() ?: 0
                )
            )
            is PurchaseEvent.PurchaseCancelled -> state.copy(
                purchaseBillingState = BillingPurchaseState.Idle
            )
            is PurchaseEvent.PurchaseConfigLoaded -> state.copy(
                isTrialReminderEnabled = !state.isTrialReminderEnabled
            )
            is PurchaseEvent.PurchaseLoadRequested -> state.copy(
                showLoader = true
            )
            is PurchaseEvent.PurchaseScreenShown -> state.copy(
                showLoader = false
            )
            is PurchaseEvent.PurchaseRestoreRequested -> state.copy(
                purchaseBillingState = null
            )
            is PurchaseEvent.PurchaseRestoreFinished -> state.copy(
                isLoaded = false
            )
            is PurchaseEvent.PurchaseOfferHidden -> state.copy(
                isPromocodePurchase = true
            )
            is PurchaseEvent.PurchaseSkuRefreshed -> state.copy(
                isPromocodePurchase = false
            )
            else -> state
        }

        // Within this reducer, isAppLaunchViewed only turns on: once true it stays true for every
        // later screen open. Unmatched events come back here as the same instance that came in.
        return updatedState
    }
}
