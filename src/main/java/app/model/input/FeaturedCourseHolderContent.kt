/*
 * Groups a featured course holder with its journey, that journey's meditations and its progress
 * records in one value.
 */
package app.model.input

import app.journey.model3.JourneyEntity
import app.journey.model3.JourneyMeditationEntity
import app.journey.model3.JourneyProgressEntity

data class FeaturedCourseHolderContent(
    val holder: FeaturedCourseHolderEntity,
    val journey: JourneyEntity,
    val meditations: List<JourneyMeditationEntity>,
    val progress: List<JourneyProgressEntity>
)
