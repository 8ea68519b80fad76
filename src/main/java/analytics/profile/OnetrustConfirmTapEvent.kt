/*
 * Profile event for a confirm tap on the privacy_choices screen; both constructor strings pass
 * unchanged into the result and sdk_category_allowed labels.
 */
package analytics.profile

import analytics.AnalyticsEvent

data class OnetrustConfirmTapEvent(
    val result: String,
    val sdkCategoryAllowed: String
) : AnalyticsEvent(
    category = "profile",
    action = "onetrust_confirm_tap",
    labels = mapOf(
        "screen_name" to "privacy_choices",
        "result" to result,
        "sdk_category_allowed" to sdkCategoryAllowed
    )
)
