/*
 * Packs subscription content, the start callback and the effect flow into a composable function
 * object. When invoked, it renders SubscriptionContent with those values.
 */
package com.jalvivo.bettermeditation.presentation.screens.onboarding.subscription

import androidx.compose.runtime.Composable
import com.jalvivo.bettermeditation.billing.model.SkuItem
import effect.FreeTrialEffect
import kotlinx.coroutines.flow.Flow

private class SubscriptionContentComposable(
    private val content: SubscriptionState.Content,
    private val startClicked: (SkuItem, Boolean) -> Unit,
    private val uiEvents: Flow<FreeTrialEffect>,
) : (@Composable () -> Unit) {

    /**
     * The values are fixed at construction. Every invocation renders with the same content and
     * callbacks, so changed state needs a new instance.
     */
    @Composable
    override fun invoke() {
        SubscriptionContent(
            content = content,
            startClicked = startClicked,
            uiEvents = uiEvents,
        )
    }
}
