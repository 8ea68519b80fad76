/*
 * Records a failed promocode check, sending the promocode and failReason with screen_name fixed to
 * promocode_screen.
 */
package app.analytics.onboarding

import analytics.AnalyticsEvent

data class PromocodeValidationFailEvent(
    val promocode:   String,
    val failReason:  String,
) : AnalyticsEvent(
    "onboarding",
    "promocode_validation_fail",
    mapOf(
        "screen_name" to "promocode_screen",
        "promocode"   to promocode,
        "fail_reason" to failReason,
    ),
)
