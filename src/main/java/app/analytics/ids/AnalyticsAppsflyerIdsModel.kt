/*
 * Holds the AppsFlyer identifier fields for Gson serialisation; external_id_type defaults to
 * "appsflyer_id" unless the caller supplies another value.
 */
package app.analytics.ids

import com.google.gson.annotations.SerializedName

internal data class AnalyticsAppsflyerIdsModel(
    @SerializedName("type")
    private val type: String,
    @SerializedName("external_id")
    private val externalId: String,
    @SerializedName("external_id_type")
    private val externalIdType: String = "appsflyer_id",
    @SerializedName("project_id")
    private val projectId: String,
) : AnalyticsIdsBody()
