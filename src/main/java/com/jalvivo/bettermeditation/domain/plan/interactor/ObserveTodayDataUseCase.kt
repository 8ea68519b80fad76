package com.jalvivo.bettermeditation.domain.plan.interactor

import app.journey.repository.JourneyRepository
import app.time2.TimeProvider
import app.topic.Topic
import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseFlowable
import com.jalvivo.bettermeditation.domain.plan.mapper.CourseFilter
import com.jalvivo.bettermeditation.domain.plan.mapper.FeaturedChatState
import com.jalvivo.bettermeditation.domain.plan.mapper.FeaturedCourseCreator
import com.jalvivo.bettermeditation.domain.plan.models.TodayItemStatus
import com.jalvivo.bettermeditation.domain.plan.models.TodayItemType
import com.jalvivo.bettermeditation.repository.purchases.PurchasesRepository
import home.ContentState
import home.TodayContentItem
import io.reactivex.Flowable

/**
 * Today's content for the flow topic in [request]: first makes sure the saved days hold a current
 * day (TodayCompletableFactory), then follows the latest saved day with the topic's featured chat
 * or course and the subscription state (TodayContentCombiner) and emits it as a loaded state.
 */
class ObserveTodayDataUseCase(
    val selfHelpRepository: JourneyRepository,
    val selfHelpDayCreator: CourseFilter,
    val timeProvider: TimeProvider,
    private val featuredCourseCreator: FeaturedCourseCreator,
    private val subscriptionsRepository: PurchasesRepository
) : UseCaseFlowable<ContentState>() {

    var request: Topic = Topic.NoneTopic

    override fun buildUseCaseFlowable(): Flowable<ContentState> {
        val topic = request
        return selfHelpRepository.getFeaturedJourneys()
            .flatMapCompletable(TodayCompletableFactory(this))
            .andThen(
                Flowable.combineLatest(
                    Flowable.fromCallable { featuredChat(topic) },
                    featuredCourseCreator.getFeaturedCourse(topic).toFlowable(),
                    selfHelpRepository.observeJourneys(),
                    subscriptionsRepository.getStateFlow(),
                    io.reactivex.functions.Function4(TodayContentCombiner()::invoke)
                )
            )
            .map<ContentState>(LoadedStateMapper(this))
    }

    // The topic's coach chat, when the topic has one, is today's featured item.
    private fun featuredChat(topic: Topic): FeaturedChatState =
        selfHelpRepository.getJourneyProgress(topic)?.let { chat ->
            FeaturedChatState.Loaded(
                listOf(
                    TodayContentItem(
                        status = TodayItemStatus.FEATURED_STATUS,
                        contentId = 0,
                        name = chat.title,
                        type = TodayItemType.CHAT,
                        previewImageUrl = chat.imagePreview,
                        description = chat.description,
                        color = chat.webLinkColor,
                        isFeatured = true,
                        flowTopic = topic
                    )
                )
            )
        } ?: FeaturedChatState.NoChat
}
