/*
 * Represents the onboarding subscription screen as either Initial, before anything is loaded, or
 * Content, which holds the localized SKU, display flags and prepared action objects that the
 * screen sends on each interaction.
 */
package com.jalvivo.bettermeditation.presentation.screens.onboarding.subscription

import app.redux.action.OnboardingAction
import app.redux.action.PromocodeEvent
import app.redux.action.PurchaseEvent
import com.jalvivo.bettermeditation.billing.model.SkuItem

/**
 * Being sealed, a when over this state can be exhaustive without an else branch.
 */
sealed class SubscriptionState {
    object Initial : SubscriptionState()
    /**
     * Each action field holds a ready-made event, so the view forwards it as is instead of
     * building one on every click.
     */
    data class Content(
        val skuItem: SkuItem.LocalizedSkuItem,
        val isTrialReminderEnabled: Boolean,
        val showLoader: Boolean,
        val showToolbar: Boolean,
        val emphasisedText: String,
        val isWeeklyPrice: Boolean,
        val backClicked: PurchaseEvent,
        val privacyClicked: OnboardingAction.OnboardingStartAction,
        val serviceClicked: OnboardingAction.OnboardingContinueAction,
        val billingClicked: OnboardingAction.OnboardingNextAction,
        val toggleTrialReminder: PurchaseEvent.PurchaseConfigLoaded,
        val closeFreeTrialDialogAction: PurchaseEvent.PurchaseRestoreRequested,
        val startFreeTrialDialogFlowAction: PurchaseEvent.StartFreeTrialDialogFlowAction,
        val declineFreeTrialDialogAction: PurchaseEvent.PurchaseCloseClicked,
        val freeTrialDialogScreenViewed: PurchaseEvent.PurchaseBuyFinished,
        val openPromocodeClicked: PromocodeEvent.PromocodeSubmitted
    ) : SubscriptionState()
}
