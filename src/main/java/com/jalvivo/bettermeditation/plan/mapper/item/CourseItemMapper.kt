/*
 * Builds the course card in two steps: mapToCardProps turns any today item into course card props,
 * and mapToCourseItem wraps the loaded content's course item with its completion flag for the
 * sections that list it.
 */
package com.jalvivo.bettermeditation.plan.mapper.item

import action.ActionDispatcher
import androidx.compose.ui.graphics.Color
import app.cards.CompletableItem
import app.cards.DefaultCardProps
import app.cards.PlanItem
import app.props.PropsAction
import app.redux.action.AppAction
import app.strings.ResourceStrings
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.domain.plan.models.TodayItemType
import graphics.color.parseColor
import home.ContentState
import home.TodayContentItem

/**
 * Builds the plan card of today's course; stringProvider is public because FeaturedItemMapper
 * reads it when it features a course.
 */
class CourseItemMapper(
    private val actionDispatcher: ActionDispatcher,
    val stringProvider: ResourceStrings
) {

    /**
     * Every course card is named with the plan_of_the_day header and has its background parsed
     * from the item's colour with alpha forced to 1, so it is opaque whatever alpha the colour
     * string carries.
     */
    fun mapToCardProps(item: TodayContentItem): DefaultCardProps =
        DefaultCardProps(
            contentId = item.contentId,
            type = TodayItemType.COURSE,
            color = Color(0xFF5CE0E0),
            icon = R.drawable.ic_plan_of_the_day_plan,
            name = stringProvider.getString(R.string.plan_of_the_day_header),
            title = item.name,
            description = item.description,
            locked = item.locked,
            onClick = PropsAction { actionDispatcher.dispatch(AppAction.SelfHelpPlanItemTap(item)) },
            backgroundColor = Color(item.color.parseColor()).copy(alpha = 1f),
            imageUrl = item.previewImageUrl
        )

    /**
     * Only loaded content has a course card.
     */
    fun mapToCourseItem(content: ContentState): CompletableItem<PlanItem>? =
        if (content is ContentState.Loaded) {
            // Completion comes from the same courseItem as the props.
            CompletableItem(mapToCardProps(content.courseItem), completed = content.courseItem.completed)
        } else null
}
