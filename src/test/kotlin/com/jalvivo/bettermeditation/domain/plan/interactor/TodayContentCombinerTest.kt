/*
 * Checks the locked flag that TodayContentCombiner sets on each item of a day when there is no
 * featured chat and no featured course.
 */
package com.jalvivo.bettermeditation.domain.plan.interactor

import com.jalvivo.bettermeditation.domain.plan.mapper.FeaturedChatState
import com.jalvivo.bettermeditation.domain.plan.mapper.FeaturedCourseCreator.FeaturedCourseResult
import com.jalvivo.bettermeditation.domain.plan.models.TodayItemStatus
import com.jalvivo.bettermeditation.domain.plan.models.TodayItemType
import com.jalvivo.bettermeditation.interactor.purchases.SubscriptionState
import home.SelfHelpDayItem
import home.TodayContentItem
import org.junit.Assert.assertEquals
import org.junit.Test

class TodayContentCombinerTest {

    // The plan's cards and its tap handler read `locked`: a payable moment is locked (tap -> paywall) until the user subscribes.
    @Test
    fun aPayableItemIsLockedOnlyForAUserWhoIsNotSubscribed() {
        // A day with two moments: the first is paid and the second is free.
        val day = SelfHelpDayItem(1, listOf(
            TodayContentItem(status = TodayItemStatus.BASE_STATUS, contentId = 7, name = "Calm", type = TodayItemType.MOMENTS, paid = true),
            TodayContentItem(status = TodayItemStatus.BASE_STATUS, contentId = 8, name = "Free", type = TodayItemType.MOMENTS)
        ), 0L)
        // Runs the combiner for the given subscription state and returns the locked flags in the
        // day's item order.
        fun locked(state: SubscriptionState) =
            TodayContentCombiner().invoke(FeaturedChatState.NoChat, FeaturedCourseResult.NoCourse, day, state).map { it.locked }
        assertEquals(listOf(true, false), locked(SubscriptionState.NotSubscribed))
        // Subscribed with an empty list still counts as subscribed, so the paid moment opens too.
        assertEquals(listOf(false, false), locked(SubscriptionState.Subscribed(emptyList())))
    }
}
