package com.jalvivo.bettermeditation.domain.plan.interactor

import app.content2.Story
import app.topic.Topic
import home.TodayContentItem

/**
 * Which item of today's plan was finished; UpdateTodayContentUseCase marks the matching item of
 * the latest day completed.
 */
sealed class TodayRequest {
    data class FinishJourneyRequest(val journeyId: Int, val meditationId: Int) : TodayRequest()
    data class FinishMomentRequest(val momentId: Int) : TodayRequest()
    data class FinishSleepStoryRequest(val story: Story) : TodayRequest()
    data class FinishSoundRequest(val item: TodayContentItem) : TodayRequest()
    data class FinishChatRequest(val item: TodayContentItem) : TodayRequest()
    data class FinishArticleRequest(val item: TodayContentItem) : TodayRequest()
    data class FinishCourseRequest(val topic: Topic) : TodayRequest()
}
