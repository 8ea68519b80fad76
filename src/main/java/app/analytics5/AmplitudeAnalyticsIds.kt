/*
 * Amplitude identifier pair whose analytics type is always AMPLITUDE, not passed in.
 */
package app.analytics5

import com.jalvivo.bettermeditation.domain.user.model.personaldata.AnalyticsType

data class AmplitudeAnalyticsIds(
    val externalId: String,
    val deviceId: String
) : AnalyticsIds() {

    override val type = AnalyticsType.AMPLITUDE
}
