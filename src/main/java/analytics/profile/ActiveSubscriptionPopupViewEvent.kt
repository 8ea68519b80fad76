/*
 * Records a view of the active-subscription popup under the fixed manage_personal_data screen
 * label, with the caller's type.
 */
package analytics.profile

import analytics.AnalyticsEvent

data class ActiveSubscriptionPopupViewEvent(
    val type: String
) : AnalyticsEvent(
    category = "profile",
    action = "active_subscription_popup_view",
    labels = mapOf(
        "screen_name" to "manage_personal_data",
        "type" to type,
    )
)
