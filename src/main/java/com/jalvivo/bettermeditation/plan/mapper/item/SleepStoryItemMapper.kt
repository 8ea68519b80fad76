/*
 * Maps the sleep story slot of today's content state to a plan card sized by time of day. Loaded
 * content gives a full story card, loading content gives a placeholder, and any other state gives
 * null.
 */
package com.jalvivo.bettermeditation.plan.mapper.item

import action.ActionDispatcher
import androidx.compose.ui.graphics.Color
import app.cards.CompletableItem
import app.cards.DefaultCardProps
import app.cards.LoadingCardProps
import app.cards.PlanItem
import app.props.PropsAction
import app.redux.action.AppAction
import app.strings.ResourceStrings
import app.time2.isNight
import app.time2.toLocalDateTime
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.domain.plan.models.TodayItemType
import com.jalvivo.bettermeditation.plan.model.CardSize
import home.ContentState

class SleepStoryItemMapper(
    val stringProvider: ResourceStrings,
    private val actionDispatcher: ActionDispatcher
) {
    fun mapToSleepStoryItem(content: ContentState): CompletableItem<PlanItem>? =
        if (content is ContentState.Loaded) {
            // Unlike the meditation card, the background is a fixed colour constant rather than
            // parsed from the item. The three CompletableItem arguments are props, size and
            // completed, in that order.
            val sleepStoriesItem = content.sleepStoriesItem
            CompletableItem(
                DefaultCardProps(
                    contentId = sleepStoriesItem.contentId,
                    type = TodayItemType.STORIES,
                    color = Color(0xFF4D71EF),
                    icon = R.drawable.ic_sleep_plan,
                    name = stringProvider.getString(R.string.category_sleep_stories),
                    title = sleepStoriesItem.name,
                    description = stringProvider.getFormattedString(R.string.for_me_breathing_session_duration, sleepStoriesItem.duration),
                    locked = sleepStoriesItem.locked,
                    onClick = PropsAction { actionDispatcher.dispatch(AppAction.SelfHelpPlanItemTap(sleepStoriesItem)) },
                    backgroundColor = Color(0xFF060F28),
                    imageUrl = sleepStoriesItem.previewImageUrl
                ), when (content.todayTime.toLocalDateTime().isNight() && !sleepStoriesItem.completed) {
                    // The card is large only at night for a story not yet finished. At night a
                    // completed story drops to SMALL, and in daytime the card is always SMALL.
                    true -> CardSize.LARGE
                    false -> CardSize.SMALL
                }, sleepStoriesItem.completed
            )
        } else {
            if (content is ContentState.Loading) CompletableItem(
                LoadingCardProps(
                    R.drawable.ic_sleep_plan,
                    stringProvider.getString(R.string.sleep_stories_choosing)
                ),
                when (content.todayTime.toLocalDateTime().isNight()) {
                    // While loading there is no completion to check, so only the night test counts
                    // and the placeholder is LARGE at night.
                    true -> CardSize.LARGE
                    false -> CardSize.SMALL
                }
            ) else null
        }
}
