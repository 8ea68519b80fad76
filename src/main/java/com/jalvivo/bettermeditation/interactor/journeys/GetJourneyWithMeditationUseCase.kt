/*
 * Builds the view of one meditation within its journey. Once the auth state emits, it loads the
 * journey, its progress and the subscription state, then merges them. It copies journey-level
 * fields alongside the meditation whose id the request names. Unlike the preview, a failed journey
 * lookup has no fallback, so the error reaches the caller.
 */
package com.jalvivo.bettermeditation.interactor.journeys

import app.auth.AuthRepository
import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseSingle
import com.jalvivo.bettermeditation.interactor.journeys.merger.JourneysMerger
import com.jalvivo.bettermeditation.interactor.journeys.merger.JourneysMergerImpl
import com.jalvivo.bettermeditation.interactor.purchases.SubscriptionState
import com.jalvivo.bettermeditation.repository.journeys.GetJourneyWithMeditationRequest
import com.jalvivo.bettermeditation.repository.journeys.JourneysRepository
import com.jalvivo.bettermeditation.repository.progress.journey.JourneyProgressRepository
import com.jalvivo.bettermeditation.repository.purchases.PurchasesRepository
import io.reactivex.Single
import app.journey.model2.JourneyWithMeditation

class GetJourneyWithMeditationUseCase(
    private val journeysRepository: JourneysRepository,
    private val progressRepository: JourneyProgressRepository,
    private val subscriptionsRepository: PurchasesRepository,
    journeysMerger: JourneysMergerImpl,
    private val userRepository: AuthRepository,
) : UseCaseSingle<JourneyWithMeditation>() {

    /**
     * Typed as the interface even though the constructor requires the concrete merger.
     */
    private val journeysMerger: JourneysMerger = journeysMerger

    /**
     * Must hold both journeyId and meditationId before the single is built. Reading it while
     * unassigned throws UninitializedPropertyAccessException.
     */
    lateinit var request: GetJourneyWithMeditationRequest

    override fun buildUseCaseSingle(): Single<JourneyWithMeditation> {
        // The emitted auth state itself is ignored; it only delays loading until the state
        // arrives.
        return userRepository.observeState().flatMap {
            // All three loads must succeed. The merged list contains the one requested journey,
            // and first() extracts it. Subscription counts only for SubscriptionState.Subscribed.
            Single.zip(
                journeysRepository.getJourney(request.journeyId),
                progressRepository.fetchSingleJourneyProgress(journeyId = request.journeyId),
                subscriptionsRepository.getStateSingle(),
                { feedbackJourney, progress, subscriptionState ->
                    journeysMerger.mergeJourneys(
                        journeys = listOf(feedbackJourney),
                        progress = progress,
                        subscribed = subscriptionState is SubscriptionState.Subscribed
                    ).first()
                }
            )
        }.map { journey ->
            with(journey) {
                // totalDays counts every meditation in the journey, so seven meditations give 7.
                // If no meditation matches meditationId, first throws NoSuchElementException and
                // the single fails.
                JourneyWithMeditation(
                    journeyId = id,
                    journeyName = title,
                    journeyDescription = description,
                    journeyColor = color,
                    journeyImage = largeImageUrl,
                    totalDays = meditations.size,
                    meditation = meditations.first { it.id == request.meditationId }
                )
            }
        }
    }
}
