package app.analytics.ids

import androidx.datastore.preferences.protobuf.n_2
import gp.b_2

/**
 * The fields are private, but the generated equals and toString still use all three.
 */
internal data class AnalyticsAmplitudeIdsModel(
    @b_2("type")
    private val type: String,
    @b_2("external_id")
    private val externalId: String,
    @b_2("device_id")
    private val deviceId: String,
) : n_2()
