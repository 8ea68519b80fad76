/*
 * Profile event for a tap on the manage_personal_data screen, labelled with the caller's result.
 */
package analytics.profile

import analytics.AnalyticsEvent

data class PersonalDataTapEvent(
    val result: String
) : AnalyticsEvent(
    category = "profile",
    action = "personal_data_tap",
    labels = mapOf(
        "screen_name" to "manage_personal_data",
        "result" to result
    )
)
