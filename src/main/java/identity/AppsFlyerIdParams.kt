/*
 * Carries an external id and a project id, tagged with the fixed type "appsflyer_id". Because
 * externalIdType is a body property rather than a constructor one, equals, hashCode and toString
 * include it by hand.
 */
package identity

class AppsFlyerIdParams(
    val externalId: String,
    val projectId: String
) {
    val externalIdType: String = "appsflyer_id"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppsFlyerIdParams) return false
        return externalId == other.externalId &&
            externalIdType == other.externalIdType &&
            projectId == other.projectId
    }

    override fun hashCode(): Int {
        var result = externalId.hashCode()
        // Each field is folded in with multiplier 31, so equal fields give equal hashes.
        result = 31 * result + externalIdType.hashCode()
        return 31 * result + projectId.hashCode()
    }

    override fun toString(): String =
        "AppsFlyerIdParams(externalId=$externalId, externalIdType=$externalIdType, projectId=$projectId)"
}
