/*
 * Defines an analytics event that puts its three string results into a parameter map under the
 * fixed "develop" and "personal_data_collection" values given to AnalyticsEvent. It adds value
 * equality over those same three fields.
 */
package analytics3

import analytics.AnalyticsEvent

class PersonalDataCollectionEvent(
    val resultReceiving: String,
    val resultSending: String,
    val service: String
) : AnalyticsEvent(
    "develop",
    "personal_data_collection",
    mapOf(
        "result_receiving" to resultReceiving,
        "result_sending" to resultSending,
        "service" to service
    )
) {
    override fun toString(): String =
        "PersonalDataCollectionEvent(" +
            "resultReceiving=$resultReceiving, " +
            "resultSending=$resultSending, " +
            "service=$service)"

    /**
     * Two events are equal only when all three fields match. The map held by the base class is not
     * compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PersonalDataCollectionEvent) return false
        if (resultReceiving != other.resultReceiving) return false
        if (resultSending != other.resultSending) return false
        if (service != other.service) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the three hashes in field order with multiplier 31, so equal events always
        // produce equal hashes, as equals requires.
        var result = resultReceiving.hashCode()
        result = 31 * result + resultSending.hashCode()
        result = 31 * result + service.hashCode()
        return result
    }
}
