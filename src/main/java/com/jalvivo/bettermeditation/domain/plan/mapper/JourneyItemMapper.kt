/*
 * Maps one journey to a featured-course item or to its started and completed holders.
 */
package com.jalvivo.bettermeditation.domain.plan.mapper

import app.journey.model2.Journey
import home.FeaturedCourseContent
import home.FeaturedCourseHolder

interface JourneyItemMapper {
    fun mapToJourneyItem(item: Journey): FeaturedCourseContent
    fun mapToStartedItem(item: Journey): FeaturedCourseHolder
    fun mapToCompletedItem(item: Journey): FeaturedCourseHolder
}
