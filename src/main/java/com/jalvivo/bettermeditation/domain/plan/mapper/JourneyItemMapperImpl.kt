/*
 * Builds featured-course holders from a journey, using the journey id as both id and courseId.
 * daysLeft is meditations minus finished ones; for example, 10 meditations with 3 finished gives
 * 7.
 */
package com.jalvivo.bettermeditation.domain.plan.mapper

import app.journey.model2.Journey
import home.FeaturedCourseContent
import home.FeaturedCourseHolder

class JourneyItemMapperImpl : JourneyItemMapper {
    override fun mapToJourneyItem(item: Journey): FeaturedCourseContent =
        FeaturedCourseContent(FeaturedCourseHolder(id = item.id, courseId = item.id, daysLeft = item.meditations.size - item.finishedCount), item)

    override fun mapToStartedItem(item: Journey): FeaturedCourseHolder = FeaturedCourseHolder(
        id = item.id, courseId = item.id,
        daysLeft = item.meditations.size - item.finishedCount
    )

    /**
     * Progress is ignored here: a completed holder always reports 0 days left.
     */
    override fun mapToCompletedItem(item: Journey): FeaturedCourseHolder = FeaturedCourseHolder(
        id = item.id, courseId = item.id,
        daysLeft = 0
    )
}
