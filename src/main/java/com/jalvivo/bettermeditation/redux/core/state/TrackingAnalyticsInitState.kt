/*
 * Records the set of tracking systems. The explicit equals and hashCode replace the data-class
 * ones but still compare the set, so element order does not matter.
 */
package com.jalvivo.bettermeditation.redux.core.state

data class TrackingAnalyticsInitState constructor(
    val list: Set<TrackingSystem> = emptySet()
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrackingAnalyticsInitState) return false

        if (list != other.list) return false

        return true
    }

    override fun hashCode(): Int {
        return list.hashCode()
    }

    override fun toString(): String {
        return "TrackingAnalyticsInitState(list=$list)"
    }
}
