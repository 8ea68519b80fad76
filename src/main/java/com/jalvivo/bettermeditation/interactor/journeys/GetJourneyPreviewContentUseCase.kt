/*
 * Builds the preview of one journey by loading the journey, its progress and the subscription
 * state, merging them into one journey, and choosing the meditation to show as current. The
 * request field must be set before the single is built. Loading the journey falls back to the full
 * list when the single lookup fails.
 */
package com.jalvivo.bettermeditation.interactor.journeys

import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseSingle
import com.jalvivo.bettermeditation.interactor.journeys.merger.JourneysMerger
import com.jalvivo.bettermeditation.interactor.journeys.merger.JourneysMergerImpl
import com.jalvivo.bettermeditation.interactor.purchases.SubscriptionState
import com.jalvivo.bettermeditation.repository.journeys.GetJourneyRequest
import com.jalvivo.bettermeditation.repository.journeys.JourneysRepository
import com.jalvivo.bettermeditation.repository.progress.journey.JourneyProgressRepository
import com.jalvivo.bettermeditation.repository.purchases.PurchasesRepository
import io.reactivex.Single
import app.journey.model2.JourneyPreviewContent

class GetJourneyPreviewContentUseCase(
    private val journeysRepository: JourneysRepository,
    private val progressRepository: JourneyProgressRepository,
    private val subscriptionsRepository: PurchasesRepository,
    journeysMerger: JourneysMergerImpl
) : UseCaseSingle<JourneyPreviewContent>() {

    /**
     * The constructor takes the concrete merger, but the field holds it through the JourneysMerger
     * interface.
     */
    private val journeysMerger: JourneysMerger = journeysMerger

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException. The fallback
     * lambda reads it again only when the first lookup errors.
     */
    lateinit var request: GetJourneyRequest

    override fun buildUseCaseSingle(): Single<JourneyPreviewContent> {
        // Zip waits for all three sources, so an error from any of them fails the whole result.
        // The merger gets a one-element list, and first() takes its single output. The journey
        // counts as subscribed only when the state is SubscriptionState.Subscribed.
        return Single.zip(
            // Falls back to searching the full journey list when the single journey can't be loaded
            journeysRepository.getJourney(request.journeyId).onErrorResumeNext {
                // If no journey in the list has the requested id, first throws
                // NoSuchElementException and the single errors.
                journeysRepository.getJourneys().map { journeys ->
                    journeys.first { it.id == request.journeyId }
                }
            },
            progressRepository.fetchSingleJourneyProgress(journeyId = request.journeyId),
            subscriptionsRepository.getStateSingle(),
            { feedbackJourney, progress, subscriptionState ->
                journeysMerger.mergeJourneys(
                    journeys = listOf(feedbackJourney),
                    progress = progress,
                    subscribed = subscriptionState is SubscriptionState.Subscribed
                ).first()
            }
        ).map { journey ->
            // First unfinished meditation, or the last one when all are finished
            val currentMeditationIndex = journey.meditations.indexOfFirst { !it.finished }
                .takeIf { it >= 0 } ?: journey.meditations.lastIndex
            // Example: finished flags [true, true, false, false] give index 2. All true gives -1
            // from indexOfFirst, so lastIndex 3 is used. An empty meditation list yields -1.
            JourneyPreviewContent(journey, currentMeditationIndex)
        }
    }
}
