/*
 * Request value holding the id of one journey.
 */
package com.jalvivo.bettermeditation.repository.journeys

data class GetJourneyRequest(val journeyId: Int)
