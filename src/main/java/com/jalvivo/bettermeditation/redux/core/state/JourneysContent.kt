/*
 * Result of loading journeys, held as Content, Error or Empty.
 */
package com.jalvivo.bettermeditation.redux.core.state

import com.jalvivo.bettermeditation.redux.core.model.error.ErrorType
import app.journey.model2.Journey

sealed class JourneysContent {
    data class Content(val data: List<Journey>) : JourneysContent()
    data class Error(val type: ErrorType) : JourneysContent()
    object Empty : JourneysContent()

    /**
     * Returns the first journey with this id, or null when the state is not Content or no journey
     * matches.
     */
    fun findItem(id: Int) = (this as? Content)?.data?.firstOrNull { it.id == id }
}
