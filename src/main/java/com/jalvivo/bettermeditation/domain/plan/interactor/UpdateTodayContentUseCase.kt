/*
 * Marks items of the most recent stored day as completed. buildUseCaseCompletable reads the days
 * and takes the last one. If any of its items matches the request, it writes back a copy in which
 * every matching item is completed. The private matches extension decides what counts as a match
 * for each kind of request. The request field must be set before building;
 * buildCompletableWithRequest sets it, and execute and executeOn pass it to the base class
 * helpers.
 */
package com.jalvivo.bettermeditation.domain.plan.interactor

import app.journey.repository.JourneyRepository
import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseCompletableWithRequest
import com.jalvivo.bettermeditation.domain.plan.models.TodayItemType
import home.TodayContentItem
import io.reactivex.Completable

/**
 * Marks the item of the latest saved day that the request names as completed and saves the day;
 * with no day or no matching item nothing is written.
 */
class UpdateTodayContentUseCase(
    private val repository: JourneyRepository
) : UseCaseCompletableWithRequest<TodayRequest>() {

    override fun buildUseCaseCompletable(): Completable {
        // The request is copied to a local value so the lambda uses the request set at build time,
        // even if the shared field changes before the days arrive.
        val request = request
        return repository.getFeaturedJourneys()
            .flatMapCompletable { days ->
                val lastDay = days.lastOrNull()
                // The last element of the list is taken as the latest day.
                if (lastDay == null || lastDay.content.none { request.matches(it) }) {
                    Completable.complete()
                } else {
                    // getJourneyDetails receives and stores the updated day. All matching items
                    // are set completed, not just the first; for example, two items with the same
                    // type and id both change.
                    repository.getJourneyDetails(
                        lastDay.copy(content = lastDay.content.map { if (request.matches(it)) it.copy(completed = true) else it })
                    )
                }
            }
    }

    fun buildCompletableWithRequest(request: TodayRequest): Completable {
        this.request = request
        return buildUseCaseCompletable()
    }

    fun execute(request: TodayRequest): Completable = executeWithRequest(request)

    fun executeOn(request: TodayRequest) = executeOn(this, request)

    /**
     * Journey, moment and story requests match a fixed type and their own id. Sound, chat and
     * article requests take type and id from the item they carry. A course request matches
     * LANNORIX items by topic instead of by id. The meditationId of a FinishJourneyRequest plays
     * no part in matching.
     */
    private fun TodayRequest.matches(item: TodayContentItem): Boolean = when (this) {
        is TodayRequest.FinishJourneyRequest -> item.type == TodayItemType.COURSE && item.contentId == journeyId
        is TodayRequest.FinishMomentRequest -> item.type == TodayItemType.MOMENTS && item.contentId == momentId
        is TodayRequest.FinishSleepStoryRequest -> item.type == TodayItemType.STORIES && item.contentId == story.id
        is TodayRequest.FinishSoundRequest -> item.type == this.item.type && item.contentId == this.item.contentId
        is TodayRequest.FinishChatRequest -> item.type == this.item.type && item.contentId == this.item.contentId
        is TodayRequest.FinishArticleRequest -> item.type == this.item.type && item.contentId == this.item.contentId
        is TodayRequest.FinishCourseRequest -> item.type == TodayItemType.LANNORIX && item.flowTopic == topic
    }
}
