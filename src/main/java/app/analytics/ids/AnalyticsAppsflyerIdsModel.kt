package app.analytics.ids

import androidx.datastore.preferences.protobuf.n_2
import gp.b_2

/**
 * externalIdType defaults to "appsflyer_id"; omitting it requires passing projectId by name.
 */
internal data class AnalyticsAppsflyerIdsModel(
    @b_2("type")
    private val type: String,
    @b_2("external_id")
    private val externalId: String,
    @b_2("external_id_type")
    private val externalIdType: String = "appsflyer_id",
    @b_2("project_id")
    private val projectId: String,
) : n_2()
