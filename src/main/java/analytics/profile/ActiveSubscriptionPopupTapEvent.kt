/*
 * Records a tap on the active-subscription popup, labelled with the fixed manage_personal_data
 * screen plus the caller's type and result.
 */
package analytics.profile

import analytics.AnalyticsEvent

data class ActiveSubscriptionPopupTapEvent(
    val type: String,
    val result: String
) : AnalyticsEvent(
    category = "profile",
    action = "active_subscription_popup_tap",
    labels = mapOf(
        "screen_name" to "manage_personal_data",
        "type" to type,
        "result" to result,
    )
)
