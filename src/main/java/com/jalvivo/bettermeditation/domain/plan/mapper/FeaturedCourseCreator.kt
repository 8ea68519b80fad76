/*
 * Builds the featured-course card for a flow topic. When the topic is a journey, it loads that
 * journey, its progress and the subscription state together, merges them into one journey view,
 * and maps that view to a featured TodayContentItem. Any other topic, and any failure along the
 * way, gives NoCourse, so callers always get a value instead of an error signal.
 */
package com.jalvivo.bettermeditation.domain.plan.mapper

import app.topic.Topic
import home.TodayContentItem
import com.jalvivo.bettermeditation.interactor.journeys.merger.JourneysMerger
import com.jalvivo.bettermeditation.interactor.journeys.merger.JourneysMergerImpl
import com.jalvivo.bettermeditation.interactor.purchases.SubscriptionState
import com.jalvivo.bettermeditation.repository.journeys.JourneysRepository
import com.jalvivo.bettermeditation.repository.progress.journey.JourneyProgressRepository
import com.jalvivo.bettermeditation.repository.purchases.PurchasesRepository
import io.reactivex.Single

class FeaturedCourseCreator(
    private val journeysRepository: JourneysRepository,
    private val progressRepository: JourneyProgressRepository,
    merger: JourneysMergerImpl,
    private val todayContentItemMapper: TodayItemMapper,
    private val subscriptionsRepository: PurchasesRepository
) {

    /**
     * Kept as the JourneysMerger interface type, so only the interface's mergeJourneys is used
     * here.
     */
    private val merger: JourneysMerger = merger

    fun getFeaturedCourse(flowTopic: Topic): io.reactivex.Single<FeaturedCourseResult> {

        // Only Topic.Journey can produce a Course; every other topic kind short-circuits to
        // NoCourse.
        val featuredCourseResult: Single<FeaturedCourseResult> = if (flowTopic is Topic.Journey) {
            val journey = journeysRepository.getJourney(flowTopic.id)
            val journeyProgress = progressRepository.fetchSingleJourneyProgress(flowTopic.id)
            val subscriptionState = subscriptionsRepository.getStateSingle()
            // zip waits for all three sources; if any one of them fails, the zipped Single fails
            // and is then caught below.
            Single.zip(
                journey, journeyProgress, subscriptionState,
                { journeyItem, progress, state ->
                    val isSubscribed = state is SubscriptionState.Subscribed
                    // A single journey is wrapped in a list because the merger works on lists;
                    // first() throws if the merge returns nothing, and that error also ends as
                    // NoCourse.
                    val mergedJourney = merger.mergeJourneys(listOf(journeyItem), progress, isSubscribed).first()
                    // isBase false selects FEATURED_STATUS and isFeatured true marks the card as
                    // featured.
                    FeaturedCourseResult.Course(todayContentItemMapper.mapJourney(mergedJourney, false, true))
                }
            )
        } else Single.just<FeaturedCourseResult>(FeaturedCourseResult.NoCourse)
        return featuredCourseResult
            .onErrorReturn { FeaturedCourseResult.NoCourse }
    }

    sealed class FeaturedCourseResult {
        data class Course(val course: TodayContentItem) : FeaturedCourseResult()
        /**
         * Not produced by this class; only Course and NoCourse come out of getFeaturedCourse.
         */
        object Loading : FeaturedCourseResult()
        object NoCourse : FeaturedCourseResult()
    }
}
