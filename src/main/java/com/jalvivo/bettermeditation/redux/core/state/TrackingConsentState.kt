/*
 * Maps each consent category to its status, so a category appears at most once. Equality and
 * hashing delegate to the map, and two states match when they hold the same entries.
 */
package com.jalvivo.bettermeditation.redux.core.state

data class TrackingConsentState constructor(
    val consents: Map<Category, Status> = emptyMap()
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrackingConsentState) return false

        if (consents != other.consents) return false

        return true
    }

    override fun hashCode(): Int {
        return consents.hashCode()
    }

    override fun toString(): String {
        return "TrackingConsentState(consents=$consents)"
    }
}
