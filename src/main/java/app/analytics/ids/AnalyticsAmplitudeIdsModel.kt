/*
 * Holds the identifier fields sent for Amplitude, serialised by Gson as type, external_id and
 * device_id.
 */
package app.analytics.ids

import com.google.gson.annotations.SerializedName

internal data class AnalyticsAmplitudeIdsModel(
    @SerializedName("type")
    private val type: String,
    @SerializedName("external_id")
    private val externalId: String,
    @SerializedName("device_id")
    private val deviceId: String,
) : AnalyticsIdsBody()
