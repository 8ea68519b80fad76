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
    /**
     * Returns null for any content state other than loaded or loading, so callers get no breath
     * card at all in that case.
     */
    fun mapToCardProps(
        content: ContentState,
        allowLarge: Boolean
    ): CompletableItem<PlanItem>? {
        return when (content) {
            is ContentState.LoadedState -> {
                val breathMeditationItem = content.breathMeditationItem
                // The overlay colour parsed from the item is forced fully opaque by the alpha
                // copy, whatever alpha the parsed value carries.
                val cardProps = DefaultCardProps(
                    id = breathMeditationItem.id,
                    type = TodayItemType.BREATH_MEDITATION,
                    iconColor = Color(0xFF38A3E3),
                    iconId = R.drawable.ic_breath_plan,
                    typeTitle = stringProvider.getString(R.string.category_breath),
                    title = breathMeditationItem.title,
                    description = stringProvider.getFormattedString(
                        R.string.plan_meditation_duration,
                        breathMeditationItem.length
                    ),
                    locked = breathMeditationItem.locked,
                    action = PropsAction { actionDispatcher.dispatch(SelfHelpPlanItemTap(breathMeditationItem)) },
                    backgroundImageOverlayColor = Color(breathMeditationItem.color.parseColor())
                        .copy(alpha = 1f),
                    backgroundImageUrl = breathMeditationItem.cover
                )

                CompletableItem(
                    props = cardProps,
                    size = if (allowLarge && content.todayTime.toLocalDateTime().isMorning() && !breathMeditationItem.isCompleted) {
                        CardSize.LARGE
                    } else {
                        CardSize.SMALL
                    },
                    completed = breathMeditationItem.isCompleted
                )
            }
            is ContentState.LoadingState -> {
                // The placeholder's size follows only the time of day and ignores allowLarge. It
                // can show large even when the loaded card would then be small.
                CompletableItem(
                    props = LoadingCardProps(
                        drawableRes = R.drawable.ic_breath_plan,
                        title = stringProvider.getString(R.string.self_help_loading_message_meditation)
                    ),
                    size = if (content.todayTime.toLocalDateTime().isMorning()) CardSize.LARGE else CardSize.SMALL
                )
            }
            else -> null
        }
    }
}
