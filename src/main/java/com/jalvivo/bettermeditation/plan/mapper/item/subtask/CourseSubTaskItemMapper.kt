/*
 * Builds an optional lannorix course card shown as a sub-task of the current journey. It first
 * finds the sub-task config entry for the current course, then the lannorix course that entry
 * names in the model. It returns null if either lookup fails. Tapping the card dispatches a
 * plan-item tap carrying a TodayContentItem rebuilt from the course, so the tap handler receives
 * the same item type as for other plan items.
 */
package com.jalvivo.bettermeditation.plan.mapper.item.subtask

import action.ActionDispatcher
import androidx.compose.ui.graphics.Color
import app.cards.CompletableItem
import app.cards.DefaultCardProps
import app.cards.PlanItem
import app.syvotia.model.SyvoTiaModel
import app.redux.action.AppAction.SelfHelpPlanItemTap
import app.strings.ResourceStrings
import app.time2.isMorning
import app.time2.toLocalDateTime
import app.topic.Topic
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.domain.plan.models.TodayItemStatus
import com.jalvivo.bettermeditation.domain.plan.models.TodayItemType
import com.jalvivo.bettermeditation.interactor.remoteconfig.SubTaskConfig
import com.jalvivo.bettermeditation.plan.model.CardSize
import home.ContentState
import home.TodayContentItem
import app.props.PropsAction

class CourseSubTaskItemMapper(
    private val stringProvider: ResourceStrings,
    private val actionDispatcher: ActionDispatcher
) {
    /**
     * Returns null unless some sub-task's task is "journey/<id>" with id equal to the current
     * course id, for example "journey/12" for course 12. The matching lannorix course must also
     * exist.
     */
    fun mapToSubTaskCardProps(
        content: ContentState.Loaded,
        syvoTiaModel: SyvoTiaModel?,
        config: SubTaskConfig
    ): CompletableItem<PlanItem>? {
        // A sub-task links the current journey to a lannorix course.
        val subtask = config.value
            .find { it.task.startsWith("journey/") && it.task.substringAfter("journey/").toIntOrNull() == content.courseItem.contentId }
            ?: return null

        // The course's flowTopic is compared with the text after "lannorix/". If the subtask has no
        // "lannorix/", substringAfter returns the whole string, so it is compared unchanged.
        val course = syvoTiaModel?.courses
            ?.find { it.flowTopic == subtask.subtask.substringAfter("lannorix/") }
            ?: return null

        // The title, description and image come from the course's own card. The card is never
        // locked, and its background is a fixed colour rather than one parsed from data.
        val cardProps = DefaultCardProps(
            contentId = course.id,
            type = TodayItemType.LANNORIX,
            color = Color(0xFFF5BD2B),
            icon = R.drawable.ic_lannorix_plan,
            name = stringProvider.getString(R.string.lannorix_today_title),
            title = course.card.title,
            description = course.card.description,
            locked = false,
            onClick = PropsAction {
                // The TodayContentItem is built on each tap from the captured course. duration
                // holds the episode count, and finishedSubContentCount is finished episodes plus
                // one: five episodes with two finished give duration 5 and count 3. flowTopic
                // keeps the full subtask string, including any "lannorix/" prefix, not the
                // stripped text used in the lookup.
                actionDispatcher.dispatch(
                    SelfHelpPlanItemTap(
                        TodayContentItem(
                            status = TodayItemStatus.BASE_STATUS,
                            contentId = course.id,
                            name = course.card.title,
                            type = TodayItemType.LANNORIX,
                            previewImageUrl = course.card.imageUrl,
                            description = course.card.description,
                            duration = course.episodes.size,
                            finishedSubContentCount = course.episodes.count { it.isFinished } + 1,
                            version = course.version,
                            flowTopic = Topic.Lannorix(course.id, subtask.subtask)
                        )
                    )
                )
            },
            backgroundColor = Color(0xFF060F28),
            imageUrl = course.card.imageUrl
        )

        // Size depends only on time of day. There is no completion or allowLarge check here, so an
        // unfinished or finished course is LARGE in the morning alike.
        return CompletableItem(
            props = cardProps,
            cardSize = if (content.todayTime.toLocalDateTime().isMorning()) CardSize.LARGE else CardSize.SMALL
        )
    }
}
