/*
 * Zip function that combines the journey catalogue, progress entries and subscription state into
 * merged journeys, using the owner repository's merger.
 */
package com.jalvivo.bettermeditation.domain.plan.mapper

import app.journey.model2.Journey
import journey2.JourneyProgressEntry
import journeyentry.JourneyEntry
import com.jalvivo.bettermeditation.interactor.purchases.SubscriptionState
import io.reactivex.functions.Function3

class JourneyListZipper(
    private val owner: PlanRepositoryImpl,
) : Function3<List<JourneyEntry>, List<JourneyProgressEntry>, SubscriptionState, List<Journey>> {

    /**
     * Only SubscriptionState.Subscribed counts as subscribed; every other state is passed to the
     * merger as false.
     */
    override fun apply(
        journeys: List<JourneyEntry>,
        progress: List<JourneyProgressEntry>,
        subscriptionState: SubscriptionState
    ): List<Journey> =
        owner
            .journeysMerger
            .mergeJourneys(journeys, progress, subscriptionState is SubscriptionState.Subscribed)
}
