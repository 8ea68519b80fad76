/*
 * Picks at most one featured card for the plan screen from the loaded content, the flow topic, the
 * course model and the mood state. mapToFeaturedItem tries each source in turn and returns as soon
 * as one yields an item, so later sources are only built when earlier ones give null. Each step
 * runs inside with(...) on a sibling mapper, so mapToCardProps, stringProvider and any this passed
 * to a click action resolve to that mapper. Only the mood tracker card is marked stared; every
 * other branch sets it false.
 */
package com.jalvivo.bettermeditation.plan.mapper.item

import androidx.compose.ui.graphics.Color
import app.cards.CardWithoutIllustrationProps
import app.cards.DefaultCardProps
import app.cards.FeaturedItem
import app.syvotia.model.SyvoTiaModel
import app.props.PropsAction
import app.topic.Topic
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.domain.plan.models.TodayItemType
import com.jalvivo.bettermeditation.interactor.remoteconfig.MoodTrackerConfig
import com.jalvivo.bettermeditation.redux.core.state.MoodsState
import home.ContentState

class FeaturedItemMapper(
    private val courseItemMapper: CourseItemMapper,
    private val lannorixItemMapper: LannorixItemMapper,
    private val chatItemMapper: ChatItemMapper,
    private val moodTrackerItemMapper: MoodTrackerItemMapper,
    private val sleepStoryItemMapper: SleepStoryItemMapper
)  {
    // The first source that yields an item wins: course, chat, lannorix, flow topic, mood tracker.
    fun mapToFeaturedItem(
        content: ContentState.Loaded,
        flowTopic: Topic,
        syvoTiaModel: SyvoTiaModel?,
        moodsState: MoodsState,
        moodTrackerConfig: MoodTrackerConfig
    ): FeaturedItem? {
        // return@with null leaves only this with block, so a missing or non-course item falls
        // through to the chat check instead of ending the function.
        val courseFeaturedItem = with(courseItemMapper) {
            // A course qualifies on type alone. Unlike chat and lannorix below, its isFeatured flag
            // is not checked.
            val featured = content.featureContentItem
                ?.takeIf { it.type == TodayItemType.COURSE }
                ?: return@with null

            FeaturedItem(
                title = stringProvider.getString(R.string.general_new_in_app),
                props = mapToCardProps(
                    item = featured
                ),
                stared = false
            )

        }
        if (courseFeaturedItem != null) return courseFeaturedItem

        // Both isFeatured and the CHAT type must hold; a course item has already returned above,
        // so only non-course items reach this check.
        val chatFeaturedItem = with(chatItemMapper) {
            content.featureContentItem
                ?.takeIf { it.isFeatured && it.type == TodayItemType.CHAT }
                ?.let {
                    FeaturedItem(
                        title = stringProvider.getString(R.string.general_new_in_app),
                        props = mapToCardProps(
                            item = it
                        ),
                        stared = false
                    )
                }
        }
        if (chatFeaturedItem != null) return chatFeaturedItem

        // The block yields the past-topic card when there is one, otherwise the flow-topic card,
        // otherwise null.
        val lannorixFeaturedItem = with(lannorixItemMapper) {
            // This is a lannorix item already featured in the content. When it exists, the flow
            // topic below is never looked at.
            val pastTopic = content.featureContentItem
                .takeIf { it?.isFeatured == true }
                ?.takeIf { it.type == TodayItemType.LANNORIX }
            // The flow topic is used only when it is a lannorix topic whose id matches a course in
            // the model. A course with any finished episode is dropped, so a course the user has
            // started is never featured from here.
            val topic = flowTopic
                .takeIf { pastTopic == null }
                ?.takeIf { it is Topic.Lannorix }
                ?.let {
                    // The model must be non-null and hold a course whose id equals the topic id;
                    // with a null model or no match the chain becomes null, and the flow topic
                    // gives no card.
                    syvoTiaModel?.courses?.firstOrNull { course -> course.id == it.id }
                }
                ?.takeIf { model -> model.episodes.none { item -> item.isFinished } }
                ?.let { model ->
                    val card = model.card
                    // contentId takes flowTopic.id, which equals the matched course id because of
                    // the lookup above. The click action receives the lannorix mapper (this), the
                    // topic, the course card and the course model.
                    FeaturedItem(
                        title = stringProvider.getString(R.string.lannorix_today_title),
                        props = DefaultCardProps(
                            contentId = flowTopic.id,
                            type = TodayItemType.LANNORIX,
                            color = Color(0xFFF5BD2B),
                            icon = R.drawable.ic_lannorix_plan,
                            name = stringProvider.getString(R.string.lannorix_today_title),
                            title = card.title,
                            description = card.description,
                            locked = false,
                            onClick = PropsAction(LannorixFeaturedItemClick(this, flowTopic, card, model)),
                            backgroundColor = Color.Transparent,
                            imageUrl = card.imageUrl
                        ),
                        stared = false
                    )
                }

            // The Elvis operator falls back to the flow-topic card only when pastTopic is null.
            pastTopic?.let {
                FeaturedItem(
                    title = stringProvider.getString(R.string.lannorix_today_title),
                    props = mapToCardProps(it),
                    stared = false
                )
            } ?: topic
        }
        if (lannorixFeaturedItem != null) return lannorixFeaturedItem

        // This is the last source; when it yields null, the whole function returns null.
        return with(moodTrackerItemMapper) {
            // Both checks must pass: the moods state must still be Initial and the config must be
            // the test variant. Any other combination ends with no featured item at all.
            if (moodsState !is MoodsState.Initial || moodTrackerConfig !is MoodTrackerConfig.TestMoodTracker) return@with null

            // contentId is fixed at 0 and the card is flagged as beta, and it is built without an
            // illustration, unlike the other branches.
            CardWithoutIllustrationProps(
                contentId = 0,
                type = TodayItemType.MOOD_TRACKER,
                color = Color(0xFFA571FA),
                icon = R.drawable.ic_mood_tracker_plan,
                name = stringProvider.getString(R.string.self_help_mood_tracker),
                title = stringProvider.getString(R.string.self_help_mood_tracker_check_in),
                description = stringProvider.getString(R.string.self_help_mood_tracker_increase_emotional),
                locked = false,
                onClick = PropsAction(MoodTrackerFeaturedItemAction(this)),
                isBeta = true
            ).let {
                // Unlike every other branch, this card uses the what's-new title and sets stared
                // to true.
                FeaturedItem(
                    title = stringProvider.getString(R.string.self_help_whats_new),
                    props = it,
                    stared = true
                )

            }
        }
    }
}
