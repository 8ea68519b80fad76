/*
 * Turns today's content state into the plan screen's ContentState by branching on the kind of
 * content, with each card produced by one of the item mappers. Item mappers return null for a card
 * that does not apply, and listOfNotNull drops those, so a section holds only the cards that
 * exist. Loading gives partial sections with no featured or announcement content, and Loaded goes
 * through mapLoaded for the full screen. Error carries a mapped error type and a reload that
 * dispatches LoadTodayDataForTodayAction, and absent content gives IdleState. The mapper keeps no
 * state of its own; callers pass the state slices on each call.
 */
package com.jalvivo.bettermeditation.plan.mapper

import action.ActionDispatcher
import app.cards.CompletableItem
import app.cards.FeaturedItem
import app.cards.PlanItem
import app.props.PropsAction
import app.redux.action.AppAction
import app.syvotia.model.SyvoTiaModel
import app.time2.TimeProvider
import app.topic.Topic
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.domain.core.utils.time.PlanTime
import com.jalvivo.bettermeditation.plan.mapper.item.AnnouncementItemMapper
import com.jalvivo.bettermeditation.plan.mapper.item.ArticleItemMapper
import com.jalvivo.bettermeditation.plan.mapper.item.BreathItemMapper
import com.jalvivo.bettermeditation.plan.mapper.item.ChatItemMapper
import com.jalvivo.bettermeditation.plan.mapper.item.CourseItemMapper
import com.jalvivo.bettermeditation.plan.mapper.item.FeaturedItemMapper
import com.jalvivo.bettermeditation.plan.mapper.item.LannorixItemMapper
import com.jalvivo.bettermeditation.plan.mapper.item.MoodTrackerItemMapper
import com.jalvivo.bettermeditation.plan.mapper.item.SingleItemMapper
import com.jalvivo.bettermeditation.plan.mapper.item.SleepStoryItemMapper
import com.jalvivo.bettermeditation.plan.mapper.item.SoundItemMapper
import com.jalvivo.bettermeditation.plan.mapper.item.subtask.CourseSubTaskItemMapper
import com.jalvivo.bettermeditation.plan.screen.plan.ContentState
import com.jalvivo.bettermeditation.interactor.remoteconfig.AnnouncementsConfig
import com.jalvivo.bettermeditation.redux.core.state.MoodTrackerState
import com.jalvivo.bettermeditation.redux.core.state.TodayState
import errors.NetworkErrorMapper
import home.ContentState as TodayContent

/**
 * Builds the plan screen's content from today's data: the featured cards, the announcements and
 * the morning, day and evening sections.
 */
class PlanMapper(
    private val errorMapper: NetworkErrorMapper,
    private val timeProvider: TimeProvider,
    private val announcementItemMapper: AnnouncementItemMapper,
    private val singleItemMapper: SingleItemMapper,
    private val courseItemMapper: CourseItemMapper,
    private val sleepStoryItemMapper: SleepStoryItemMapper,
    private val soundItemMapper: SoundItemMapper,
    private val articleItemMapper: ArticleItemMapper,
    private val breathItemMapper: BreathItemMapper,
    private val lannorixItemMapper: LannorixItemMapper,
    private val chatItemMapper: ChatItemMapper,
    private val moodTrackerItemMapper: MoodTrackerItemMapper,
    private val courseSubTaskItemMapper: CourseSubTaskItemMapper,
    private val featuredItemMapper: FeaturedItemMapper,
    private val actionDispatcher: ActionDispatcher
) {

    /**
     * While loading, only a few cards are asked for: a breath card in the morning, a single item
     * in the day, and a sound and a sleep story in the evening. If the sound mapper returns null
     * and the sleep story one returns a card, the evening section holds just that one card.
     */
    internal fun map(
        todayState: TodayState,
        flowTopic: Topic,
        syvoTiaModel: SyvoTiaModel?,
        moodTrackerState: MoodTrackerState,
        announcementsConfig: AnnouncementsConfig
    ): ContentState =
        when (val content = todayState.content) {
            is TodayContent.Loading -> ContentState.Loading(
                todayTime = timeProvider.getDaysSince(content.todayTime),
                morningContent = listOfNotNull(breathItemMapper.mapToCardProps(content, allowLarge = true)),
                dayContent = listOfNotNull(singleItemMapper.mapToSingleItem(content)),
                eveningContent = listOfNotNull(
                    soundItemMapper.mapToSoundItem(content),
                    sleepStoryItemMapper.mapToSleepStoryItem(content)
                )
            )
            is TodayContent.Loaded ->
                mapLoaded(content, todayState, flowTopic, syvoTiaModel, moodTrackerState, announcementsConfig)
            is TodayContent.Error -> ContentState.Error(
                errorType = errorMapper.map(content.error),
                onReloadClick = PropsAction { actionDispatcher.dispatch(AppAction.LoadTodayDataForTodayAction) }
            )
            // A todayState with no content at all maps to IdleState, kept apart from Loading,
            // which already has content to draw cards from.
            null -> ContentState.IdleState
        }

    /**
     * Builds the full screen. The order of arguments in each listOfNotNull is the order of cards
     * in that section, so the morning shows breath before the course sub-task, and the evening
     * ends with the mood tracker for PlanTime.EVENING.
     */
    private fun mapLoaded(
        content: TodayContent.Loaded,
        todayState: TodayState,
        flowTopic: Topic,
        syvoTiaModel: SyvoTiaModel?,
        moodTrackerState: MoodTrackerState,
        announcementsConfig: AnnouncementsConfig
    ): ContentState.Loaded {
        val featuredContent = featuredItemMapper.mapToFeaturedItem(
            content,
            flowTopic,
            syvoTiaModel,
            moodTrackerState.moodsState,
            moodTrackerState.moodTrackerConfig
        )
        // The featured course reuses courseItemMapper's card props and reads its public
        // stringProvider for the plan_of_the_day header, the same header the course card carries
        // as its name; stared is fixed to false.
        val featuredCourse = FeaturedItem(
            title = courseItemMapper.stringProvider.getString(R.string.plan_of_the_day_header),
            props = courseItemMapper.mapToCardProps(content.courseItem),
            stared = false
        )
        // The chat and a lannorix item already featured are not repeated in the sections.
        val lannorix = content.lannorixContentItem
            ?.takeIf { !it.isFeatured }
            ?.let { CompletableItem<PlanItem>(lannorixItemMapper.mapToCardProps(it), completed = it.completed) }
        // todayTime is the number of days since the content's own todayTime as timeProvider counts
        // them, computed the same way as in the Loading branch.
        return ContentState.Loaded(
            todayTime = timeProvider.getDaysSince(content.todayTime),
            featuredContent = featuredContent,
            featuredCourse = featuredCourse,
            announcementContent = announcementItemMapper.mapToAnnouncementItems(announcementsConfig),
            morningContent = listOfNotNull(
                breathItemMapper.mapToCardProps(content, allowLarge = true),
                courseSubTaskItemMapper.mapToSubTaskCardProps(content, syvoTiaModel, todayState.subTaskConfig)
            ),
            dayContent = listOfNotNull(
                singleItemMapper.mapToSingleItem(content),
                lannorix,
                articleItemMapper.mapToArticleItem(content)
            ),
            eveningContent = listOfNotNull(
                soundItemMapper.mapToSoundItem(content),
                sleepStoryItemMapper.mapToSleepStoryItem(content),
                moodTrackerItemMapper.mapToMoodTrackerItem(moodTrackerState, PlanTime.EVENING)
            )
        )
    }
}
