/*
 * Holds one course's card, preview and episodes, plus the illustrations gathered from them.
 */
package app.course

import app.episode.Episode
import quiz.IllustratedItem

data class Course(
    val version: Float,
    val id: Int,
    val flowTopic: String,
    val card: CourseCard,
    val preview: CoursePreview,
    val episodes: List<Episode>,
) {

    /**
     * Built once at construction, in episode order, skipping non-IllustratedItem content and empty
     * illustrations.
     */
    val illustrations = episodes.flatMap { episode ->
        episode.stories.map { it.content }
    }
        .filterIsInstance<IllustratedItem>()
        .map { it.illustration }
        .filterNot { it.isEmpty() }

}
