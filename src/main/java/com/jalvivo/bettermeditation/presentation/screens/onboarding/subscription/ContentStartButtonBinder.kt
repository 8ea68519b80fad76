/*
 * Sets up a pulsating button from subscription content. Clicks pass the content's SkuItem to
 * startClicked, and the label depends on whether the trial reminder is enabled.
 */
package com.jalvivo.bettermeditation.presentation.screens.onboarding.subscription

import com.obvibex.betterdesign.views.pulsating.PulsatingButtonView
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.utils.view.throttleViewClicks
import com.jalvivo.bettermeditation.billing.model.SkuItem

private class ContentStartButtonBinder(
    private val content: SubscriptionState.Content,
    private val startClicked: (SkuItem) -> Unit,
) : (PulsatingButtonView) -> Unit {
    override fun invoke(buttonView: PulsatingButtonView) {
        // Clicks go through throttleViewClicks with a 400L window, so bursts of taps are filtered
        // before they reach handleStartClick.
        buttonView.throttleViewClicks(400L, ::handleStartClick)
        buttonView.text = buttonView.context.getString(
            if (content.isTrialReminderEnabled) {
                R.string.sale_screen_start_trial
            } else {
                R.string.sale_screen_subscribe_now
            }
        )
    }

    /**
     * The Unit parameter only matches the callback shape throttleViewClicks expects. The SkuItem
     * always comes from the content captured at construction.
     */
    private fun handleStartClick(@Suppress("UNUSED_PARAMETER") unit: Unit) {
        startClicked(content.skuItem)
    }
}
