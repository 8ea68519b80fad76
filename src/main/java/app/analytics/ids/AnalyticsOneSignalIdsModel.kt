package app.analytics.ids

import androidx.datastore.preferences.protobuf.n_2
import gp.b_2

/**
 * The fields are private, but the generated equals and toString still include appId.
 */
internal data class AnalyticsOneSignalIdsModel(
    @b_2("type")
    private val type: String,
    @b_2("external_id")
    private val externalId: String,
    @b_2("app_id")
    private val appId: String,
) : n_2()
