/*
 * Function object that, when invoked, reports a tap on a featured micro-education card: it builds
 * a today content item from the topic, card and course, then dispatches it through the owning
 * mapper's dispatcher.
 */
package com.jalvivo.bettermeditation.plan.mapper.item

import app.course.Course
import app.course.CourseCard
import app.redux.action.AppAction
import app.topic.Topic
import com.jalvivo.bettermeditation.domain.plan.models.TodayItemStatus
import com.jalvivo.bettermeditation.domain.plan.models.TodayItemType
import home.TodayContentItem

class LannorixFeaturedItemClick(
    private val mapper: LannorixItemMapper,
    private val flowTopic: Topic,
    private val card: CourseCard,
    private val course: Course
) : () -> Unit {
    override fun invoke() {
        // The dispatched item is typed LANNORIX and marked featured with FEATURED_STATUS; its
        // content id is the topic id rather than anything on the card, and the topic itself
        // travels with it.
        mapper.actionDispatcher.dispatch(
            AppAction.SelfHelpPlanItemTap(
                TodayContentItem(
                    contentId = flowTopic.id,
                    type = TodayItemType.LANNORIX,
                    name = card.title,
                    previewImageUrl = card.imageUrl,
                    description = card.description,
                    isFeatured = true,
                    status = TodayItemStatus.FEATURED_STATUS,
                    version = course.version,
                    flowTopic = flowTopic
                )
            )
        )
    }
}
