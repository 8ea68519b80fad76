/*
 * Zip function that merges journeys with progress and subscription state, and then picks the first
 * journey the merger left unlocked.
 */
package com.jalvivo.bettermeditation.domain.plan.mapper

import app.journey.model2.Journey
import journey2.JourneyProgressEntry
import journeyentry.JourneyEntry
import com.jalvivo.bettermeditation.interactor.purchases.SubscriptionState
import io.reactivex.functions.Function3

class NextJourneyZipper(
    private val owner: PlanRepositoryImpl,
) : Function3<List<JourneyEntry>, List<JourneyProgressEntry>, SubscriptionState, Journey> {

    /**
     * first throws NoSuchElementException when every merged journey is locked or the list is
     * empty; inside Single.zip this becomes the error of the resulting Single.
     */
    override fun apply(
        journeys: List<JourneyEntry>,
        progress: List<JourneyProgressEntry>,
        subscriptionState: SubscriptionState
    ): Journey =
        owner
            .journeysMerger
            .mergeJourneys(journeys, progress, subscriptionState is SubscriptionState.Subscribed)
            .first { !it.locked }
}
