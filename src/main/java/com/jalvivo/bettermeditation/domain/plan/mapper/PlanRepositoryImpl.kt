/*
 * Supplies the plan's journeys. Both queries zip the journey catalogue, the whole progress list
 * and the subscription state, then pass them to a zipper that calls back into journeysMerger.
 * getNextJourney returns the first unlocked merged journey. getJourneyList also moves the user's
 * self-help journeys to the front once onboarding is passed.
 */
package com.jalvivo.bettermeditation.domain.plan.mapper

import app.auth.AuthRepository
import app.journey.model2.Journey
import app.journey.repository.JourneyRepository
import com.jalvivo.bettermeditation.interactor.journeys.merger.JourneysMerger
import com.jalvivo.bettermeditation.interactor.journeys.merger.JourneysMergerImpl
import com.jalvivo.bettermeditation.repository.journeys.JourneysRepository
import com.jalvivo.bettermeditation.repository.progress.journey.JourneyProgressRepository
import com.jalvivo.bettermeditation.repository.purchases.PurchasesRepository
import io.reactivex.Single

class PlanRepositoryImpl(
    private val selfHelpRepository: JourneyRepository,
    private val journeysRepository: JourneysRepository,
    private val userRepository: AuthRepository,
    private val subscriptionsRepository: PurchasesRepository,
    private val progressRepository: JourneyProgressRepository,
    journeysMerger: JourneysMergerImpl
) : PlanRepository {

    /**
     * Internal so the zipper classes in this module can reach the merger through their owner
     * reference.
     */
    internal val journeysMerger: JourneysMerger = journeysMerger

    override fun getNextJourney(): Single<Journey> =
        Single.zip(
            journeysRepository.getJourneys(),
            progressRepository.getWholeJourneyProgress(),
            subscriptionsRepository.getStateSingle(),
            NextJourneyZipper(this)
        )

    override fun getJourneyList(): Single<List<Journey>> {
        val journeysSingle =
            Single.zip(
                journeysRepository.getJourneys(),
                progressRepository.getWholeJourneyProgress(),
                subscriptionsRepository.getStateSingle(),
                JourneyListZipper(this)
            )
        // Self-help entries only supply ids; the journey objects themselves come from the merged
        // list.
        val selfHelpJourneys = selfHelpRepository.getJourneys()
        val userData = userRepository.getUser()
        // An error from any of the three sources fails the whole list. Example: merged [A, B, C]
        // and self-help ids [C, X] give [C], since X has no match and is dropped; adding the
        // merged list gives [C, A, B, C], and distinct keeps first occurrences, giving [C, A, B].
        return Single.zip(journeysSingle, selfHelpJourneys, userData) { journeys, selfHelp, user ->
            if (user.isOnboardingPassed) {
                (selfHelp.mapNotNull { item -> journeys.find { it.id == item.getJourneyId() } } + journeys).distinct()
            } else journeys
        }
    }
}
