package subscription

import com.jalvivo.bettermeditation.interactor.purchases.SubscriptionState

/**
 * The subscription status as a user attribute; an unknown state counts as not subscribed.
 */
fun SubscriptionState?.toInfoMap(): Map<String, Any> = mapOf(
    "subscription_status" to when (this) {
        is SubscriptionState.Subscribed -> "subscribed"
        is SubscriptionState.SubscriptionExpired -> "expired"
        else -> "not_subscribed"
    }
)
