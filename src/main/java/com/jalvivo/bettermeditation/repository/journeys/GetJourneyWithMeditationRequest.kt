/*
 * Request value pairing a journey id with a meditation id.
 */
package com.jalvivo.bettermeditation.repository.journeys

data class GetJourneyWithMeditationRequest(val journeyId: Int, val meditationId: Int)
