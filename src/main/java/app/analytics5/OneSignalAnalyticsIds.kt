/*
 * OneSignal identifiers with an app id. The caller supplies the analytics type.
 */
package app.analytics5

import com.jalvivo.bettermeditation.domain.user.model.personaldata.AnalyticsType

data class OneSignalAnalyticsIds(
    override val type: AnalyticsType,
    val externalId: String,
    val appId: String
) : AnalyticsIds()
