/*
 * Consent status for each category, read per tracking system by its category.
 */
package com.jalvivo.bettermeditation.redux.core.state

data class TrackingSystemState(
    val consents: Map<Category, Status> = emptyMap()
) {

    /**
     * A category with no entry reads as Undefined.
     */
    fun getStatus(sdk: TrackingSystem) = consents[sdk.category] ?: Status.Undefined
}
