/*
 * Records a tap on delete personal data, always labelled manage_personal_data; its constructor
 * takes result before type, the reverse of ActiveSubscriptionPopupTapEvent.
 */
package analytics.profile

import analytics.AnalyticsEvent

data class DeletePersonalDataTapEvent(
    val result: String,
    val type: String
) : AnalyticsEvent(
    category = "profile",
    action = "delete_personal_data_tap",
    labels = mapOf(
        "screen_name" to "manage_personal_data",
        "result" to result,
        "type" to type,
    )
)
