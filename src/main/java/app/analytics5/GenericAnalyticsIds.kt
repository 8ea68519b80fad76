/*
 * Identifiers for a provider needing only an external id, with caller-chosen type.
 */
package app.analytics5

import com.jalvivo.bettermeditation.domain.user.model.personaldata.AnalyticsType

data class GenericAnalyticsIds(
    override val type: AnalyticsType,
    val externalId: String
) : AnalyticsIds() {

    /**
     * Prints under the base name, so output reads AnalyticsIds(...).
     */
    override fun toString(): String = "AnalyticsIds(type=$type, externalId=$externalId)"
}
