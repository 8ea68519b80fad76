/*
 * Appsflyer identifiers. Unlike the Amplitude variant, the caller supplies the analytics type.
 */
package app.analytics5

import com.jalvivo.bettermeditation.domain.user.model.personaldata.AnalyticsType

data class AppsflyerAnalyticsIds(
    override val type: AnalyticsType,
    val externalId: String,
    val projectId: String
) : AnalyticsIds()
