/*
 * Pairs a FeaturedCourseHolder record with the Journey content it refers to.
 */
package home

import app.journey.model2.Journey

data class FeaturedCourseContent(
    val holder: FeaturedCourseHolder,
    val content: Journey
)
