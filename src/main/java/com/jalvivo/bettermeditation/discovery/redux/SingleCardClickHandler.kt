/*
 * Handles a moment-card tap: finds the card in the discovery moments content, tracks the tap by
 * source, then routes to the subscription screen or the single's preview. It implements a function
 * of the action and reads state through the given lambda.
 */
package com.jalvivo.bettermeditation.discovery.redux

import app.redux.action.CourseAction
import com.jalvivo.bettermeditation.interactor.purchases.SubscriptionState
import com.jalvivo.bettermeditation.redux.core.action.InteractionSource
import com.jalvivo.bettermeditation.redux.core.model.subscription.SubscriptionSource
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import app.discover.events.MomentSelectTapEvent
import tracking.SaleMomentSelectTapEvent

/**
 * Delegated from [DiscoveryMiddleware].
 *
 * Handles SingleCardClick action.
 */
internal class SingleCardClickHandler(
    private val state: () -> ApplicationState,
    private val middleware: DiscoveryMiddleware
) : (CourseAction.SingleCardClick) -> Unit {

    override fun invoke(action: CourseAction.SingleCardClick) {
        // If no card matches the id, the let block is skipped and nothing is tracked or opened.
        val card = state().discoveryState.momentsContent.findPageById(action.singleId)
        val isSubscribed = state().purchaseState.getPurchaseFromStatus() is SubscriptionState.Subscribed

        card?.let { single ->
            when (action.source) {
                InteractionSource.DISCOVERY -> middleware.analytics.analytics.track(
                    MomentSelectTapEvent(single.title)
                )
                InteractionSource.SINGLES -> middleware.analytics.analytics.track(
                    SaleMomentSelectTapEvent(single.title)
                )
                else -> {}
            }
            // Example: a locked card with no subscription opens subscription with MOMENTS. A
            // locked card with a subscription, or any unlocked card, opens the preview.
            if (single.locked && !isSubscribed) {
                middleware.coordinator.navigateToSubscription(SubscriptionSource.MOMENTS)
            } else {
                middleware.coordinator.openSinglePreview(single.id)
            }
            Unit
        }
    }
}
