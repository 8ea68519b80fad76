/*
 * Loads every journey after the auth state emits. It fetches the journey list, the progress for
 * all journeys and the subscription state together, then merges them into the returned list.
 * Unlike the single-journey use cases, it needs no request.
 */
package com.jalvivo.bettermeditation.interactor.journeys

import app.auth.AuthRepository
import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseSingle
import com.jalvivo.bettermeditation.interactor.journeys.merger.JourneysMerger
import com.jalvivo.bettermeditation.interactor.journeys.merger.JourneysMergerImpl
import com.jalvivo.bettermeditation.interactor.purchases.SubscriptionState
import com.jalvivo.bettermeditation.repository.journeys.JourneysRepository
import com.jalvivo.bettermeditation.repository.progress.journey.JourneyProgressRepository
import com.jalvivo.bettermeditation.repository.purchases.PurchasesRepository
import io.reactivex.Single
import app.journey.model2.Journey

class GetJourneysUseCase(
    private val journeysRepository: JourneysRepository,
    private val progressRepository: JourneyProgressRepository,
    private val subscriptionsRepository: PurchasesRepository,
    journeysMerger: JourneysMergerImpl,
    private val userRepository: AuthRepository,
) : UseCaseSingle<List<Journey>>() {

    /**
     * Held through the JourneysMerger interface although the constructor takes the concrete
     * implementation.
     */
    private val journeysMerger: JourneysMerger = journeysMerger

    override fun buildUseCaseSingle(): Single<List<Journey>> {
        // The auth state value is not used; it only gates when the three loads begin.
        return userRepository.observeState().flatMap {
            // An error from any of the three sources fails the result. The whole list is merged in
            // one call, with subscribed set only for SubscriptionState.Subscribed.
            Single.zip(
                journeysRepository.getJourneys(),
                progressRepository.getWholeJourneyProgress(),
                subscriptionsRepository.getStateSingle(),
                { feedbackJourneys, progress, subscriptionState ->
                    journeysMerger.mergeJourneys(
                        journeys = feedbackJourneys,
                        progress = progress,
                        subscribed = subscriptionState is SubscriptionState.Subscribed
                    )
                }
            )
        }
    }
}
