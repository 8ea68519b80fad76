package analytics.profile

import analytics.AnalyticsEvent

/**
 * Shares screen_name and type with ActiveSubscriptionPopupTapEvent, without result.
 */
data class ActiveSubscriptionPopupViewEvent(
    val type: String
) : AnalyticsEvent(
    category = "profile",
    name = "active_subscription_popup_view",
    properties = mapOf(
        "screen_name" to "manage_personal_data",
        "type" to type,
    )
)
