/*
 * Turns each kind of home content (moments, courses, stories, journeys, breathing sessions and
 * articles) into the shared TodayContentItem card model.
 */
package com.jalvivo.bettermeditation.domain.plan.mapper

import app.course.Course
import app.journey.model2.Journey
import app.meditation.moment.MomentEntry
import app.content2.Story
import article.model.Article
import breathing.model.BreathingSession
import home.TodayContentItem

interface TodayItemMapper {
    fun mapMoments(item: MomentEntry): TodayContentItem
    fun mapLannorixCourse(course: Course): TodayContentItem
    fun mapStories(item: Story): TodayContentItem
    fun mapJourney(item: Journey, isBase: Boolean, isFeatured: Boolean): TodayContentItem
    fun mapBreathMeditation(item: BreathingSession): TodayContentItem
    fun mapArticles(item: Article): TodayContentItem
}
