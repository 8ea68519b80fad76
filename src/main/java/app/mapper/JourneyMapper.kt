/*
 * Declares conversion between featured-course holder data and its home-screen form: lists are
 * mapped one way, single holders the other.
 */
package app.mapper

import app.model.input.FeaturedCourseHolderEntity
import app.model.input.FeaturedCourseHolderContent
import home.FeaturedCourseContent
import home.FeaturedCourseHolder

interface JourneyMapper {
    fun mapJourneys(list: List<FeaturedCourseHolderContent>): ArrayList<FeaturedCourseContent>

    fun mapJourney(item: FeaturedCourseHolder): FeaturedCourseHolderEntity
}
