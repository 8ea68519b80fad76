/*
 * Maps the meditation slot of today's content state to a plan card. Loaded content gives a full
 * card, loading content gives a placeholder, and any other state gives null, so no card is shown.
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
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.domain.plan.models.TodayItemType
import graphics.color.parseColor
import home.ContentState

class SingleItemMapper(
    private val stringProvider: ResourceStrings,
    private val actionDispatcher: ActionDispatcher
) {
    fun mapToSingleItem(content: ContentState): CompletableItem<PlanItem>? =
        if (content is ContentState.Loaded) {
            // Type is always MOMENTS. The item's color string is parsed and its alpha forced to 1,
            // so any transparency it specifies is dropped.
            val singleMeditationItem = content.singleMeditationItem
            // The description formats the item's duration into a duration string resource, and
            // completion is copied straight from the item.
            CompletableItem(
                DefaultCardProps(
                    contentId = singleMeditationItem.contentId,
                    type = TodayItemType.MOMENTS,
                    color = Color(0xFFEF8F4D),
                    icon = R.drawable.ic_meditate_plan,
                    name = stringProvider.getString(R.string.category_meditation),
                    title = singleMeditationItem.name,
                    description = stringProvider.getFormattedString(R.string.for_me_breathing_session_duration, singleMeditationItem.duration),
                    locked = singleMeditationItem.locked,
                    onClick = PropsAction { actionDispatcher.dispatch(AppAction.SelfHelpPlanItemTap(singleMeditationItem)) },
                    backgroundColor = Color(singleMeditationItem.color.parseColor()).copy(alpha = 1f),
                    imageUrl = singleMeditationItem.previewImageUrl
                ),
                completed = singleMeditationItem.completed
            )
        } else {
            // The placeholder reuses the meditation icon with a loading message and passes no
            // completed flag, leaving that to CompletableItem.
            if (content is ContentState.Loading) CompletableItem(
                LoadingCardProps(
                    R.drawable.ic_meditate_plan,
                    stringProvider.getString(R.string.self_help_loading_message_meditation)
                )
            ) else null
        }
}
