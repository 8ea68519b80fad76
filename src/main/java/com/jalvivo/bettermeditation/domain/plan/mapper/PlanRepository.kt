/*
 * Supplies the next journey to take and the ordered journey list.
 */
package com.jalvivo.bettermeditation.domain.plan.mapper

import app.journey.model2.Journey
import io.reactivex.Single

interface PlanRepository {
    fun getNextJourney(): Single<Journey>
    fun getJourneyList(): Single<List<Journey>>
}
