/*
 * Carries only a type and an external identifier, serialised by Gson.
 */
package app.analytics.ids

import com.google.gson.annotations.SerializedName

internal data class AnalyticsIdsModel(
    @SerializedName("type")
    private val type: String,
    @SerializedName("external_id")
    private val externalId: String,
) : AnalyticsIdsBody()
