/*
 * Turns the home screen content state into the breath meditation card for the plan list. A loaded
 * state yields a full card whose tap dispatches a plan-item tap for the breath item. A loading
 * state yields a placeholder card, and any other state yields no card. Card size depends on the
 * time of day read from the state's todayTime.
 */
package com.jalvivo.bettermeditation.plan.mapper.item

import action.ActionDispatcher
import androidx.compose.ui.graphics.Color
import app.cards.CompletableItem
import app.cards.DefaultCardProps
import app.cards.LoadingCardProps
import app.cards.PlanItem
import app.props.PropsAction
import app.redux.action.AppAction.SelfHelpPlanItemTap
import app.strings.ResourceStrings
import app.time2.isMorning
import app.time2.toLocalDateTime
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.domain.plan.models.TodayItemType
import com.jalvivo.bettermeditation.plan.model.CardSize
import graphics.color.parseColor
import home.ContentState

class BreathItemMapper(
    private val stringProvider: ResourceStrings,
    private val actionDispatcher: ActionDispatcher
) {
    fun mapToCardProps(
        content: ContentState,
        allowLarge: Boolean
    ): CompletableItem<PlanItem>? {
        // Any ContentState other than Loaded or Loading falls to the else branch, so callers must
        // handle a null item.
        return when (content) {
            is ContentState.Loaded -> {
                val breathMeditationItem = content.breathMeditationItem
                // The background colour is parsed from the item's colour string, then copy(alpha =
                // 1f) forces full opacity, so any alpha in that string is dropped.
                val cardProps = DefaultCardProps(
                    contentId = breathMeditationItem.contentId,
                    type = TodayItemType.BREATH_MEDITATION,
                    color = Color(0xFF38A3E3),
                    icon = R.drawable.ic_breath_plan,
                    name = stringProvider.getString(R.string.category_breath),
                    title = breathMeditationItem.name,
                    description = stringProvider.getFormattedString(
                        R.string.plan_meditation_duration,
                        breathMeditationItem.duration
                    ),
                    locked = breathMeditationItem.locked,
                    onClick = PropsAction { actionDispatcher.dispatch(SelfHelpPlanItemTap(breathMeditationItem)) },
                    backgroundColor = Color(breathMeditationItem.color.parseColor())
                        .copy(alpha = 1f),
                    imageUrl = breathMeditationItem.previewImageUrl
                )

                // LARGE needs all three conditions: the caller allows it, todayTime is in the
                // morning, and the item is not completed. For example, a completed item in the
                // morning with allowLarge true still gets SMALL.
                CompletableItem(
                    props = cardProps,
                    cardSize = if (allowLarge && content.todayTime.toLocalDateTime().isMorning() && !breathMeditationItem.completed) {
                        CardSize.LARGE
                    } else {
                        CardSize.SMALL
                    },
                    completed = breathMeditationItem.completed
                )
            }
            is ContentState.Loading -> {
                // The placeholder ignores allowLarge and completion, so a loading card can be
                // LARGE in the morning even when the loaded card will then be SMALL.
                CompletableItem(
                    props = LoadingCardProps(
                        icon = R.drawable.ic_breath_plan,
                        name = stringProvider.getString(R.string.self_help_loading_message_meditation)
                    ),
                    cardSize = if (content.todayTime.toLocalDateTime().isMorning()) CardSize.LARGE else CardSize.SMALL
                )
            }
            else -> null
        }
    }
}
