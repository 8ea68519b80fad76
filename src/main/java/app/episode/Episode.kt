/*
 * Immutable episode record; nextIndex is derived from index once at construction and, being
 * outside the constructor, is not part of data-class equality.
 */
package app.episode

import content.ContentItem

data class Episode(
    val id: String,
    val index: Int,
    val title: String,
    val description: String,
    val isFinished: Boolean,
    val stories: List<ContentItem>,
    val errors: List<Throwable>
) {

    val nextIndex: Int = index + 1
}
