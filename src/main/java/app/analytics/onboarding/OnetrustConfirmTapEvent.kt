/*
 * Records a confirm tap, passing the caller's screenName, result and sdkCategoryAllowed strings
 * unchanged as the three map values.
 */
package app.analytics.onboarding

import analytics.AnalyticsEvent

data class OnetrustConfirmTapEvent(
    val screenName:          String,
    val result:              String,
    val sdkCategoryAllowed:  String,
) : AnalyticsEvent(
    "onboarding",
    "onetrust_confirm_tap",
    mapOf(
        "screen_name"          to screenName,
        "result"               to result,
        "sdk_category_allowed" to sdkCategoryAllowed,
    ),
)
