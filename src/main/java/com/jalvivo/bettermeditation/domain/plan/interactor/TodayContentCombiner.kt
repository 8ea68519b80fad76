/*
 * Merges the current self-help day with the featured chat, the featured course and the
 * subscription state into the list of today's content items. Paid flags are cleared for
 * subscribers. After that, a loaded featured chat's items are appended. The featured course is
 * only considered when there is no loaded chat.
 */
package com.jalvivo.bettermeditation.domain.plan.interactor

import com.jalvivo.bettermeditation.domain.plan.mapper.FeaturedChatState
import com.jalvivo.bettermeditation.domain.plan.mapper.FeaturedCourseCreator
import com.jalvivo.bettermeditation.domain.plan.models.TodayItemType
import com.jalvivo.bettermeditation.interactor.purchases.SubscriptionState
import home.SelfHelpDayItem
import home.TodayContentItem

internal class TodayContentCombiner() : Function4<FeaturedChatState, FeaturedCourseCreator.FeaturedCourseResult, SelfHelpDayItem, SubscriptionState, List<TodayContentItem>> {
    /**
     * For subscribers, every item gets paid and locked set to false. For anyone else, each item
     * keeps its paid flag and locked copies it.
     */
    override fun invoke(
        featuredChat: FeaturedChatState,
        featuredCourse: FeaturedCourseCreator.FeaturedCourseResult,
        selfHelpDay: SelfHelpDayItem,
        subscriptionState: SubscriptionState
    ): List<TodayContentItem> =
        selfHelpDay.content
            .map { todayContentItem ->
                todayContentItem.copy(
                    paid = todayContentItem.paid && subscriptionState !is SubscriptionState.Subscribed,
                    locked = todayContentItem.paid && subscriptionState !is SubscriptionState.Subscribed
                )
            }
            .let { retrievedContent ->
                when {
                    featuredChat is FeaturedChatState.Loaded -> {
                        retrievedContent.plus(featuredChat.items)
                    }
                    featuredCourse is FeaturedCourseCreator.FeaturedCourseResult.Course -> {
                        val todaysCourse = retrievedContent.sortedWith(StatusIdComparator()).find { it.type == TodayItemType.COURSE }
                        val newCourse = featuredCourse.course
                        // The course is appended when today's highest-status COURSE is absent or
                        // differs from it by content id or type. In that case the list holds two
                        // COURSE items, and their status ids decide which one LoadedStateMapper
                        // later picks.
                        val mustBeReplaced = todaysCourse == null ||
                                todaysCourse.contentId != newCourse.contentId ||
                                todaysCourse.type != newCourse.type
                        if (mustBeReplaced) {
                            retrievedContent.plus(newCourse)
                        } else {
                            retrievedContent
                        }
                    }
                    else -> retrievedContent
                }
            }
}
