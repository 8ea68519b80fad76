/*
 * Holds the OneSignal identifier fields, serialised by Gson as type, external_id and app_id.
 */
package app.analytics.ids

import com.google.gson.annotations.SerializedName

internal data class AnalyticsOneSignalIdsModel(
    @SerializedName("type")
    private val type: String,
    @SerializedName("external_id")
    private val externalId: String,
    @SerializedName("app_id")
    private val appId: String,
) : AnalyticsIdsBody()
