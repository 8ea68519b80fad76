package app.analytics.ids

import androidx.datastore.preferences.protobuf.n_2
import gp.b_2

/**
 * The smallest variant, with only type and external_id; the other models add fields.
 */
internal data class AnalyticsIdsModel(
    @b_2("type")
    private val type: String,
    @b_2("external_id")
    private val externalId: String,
) : n_2()
