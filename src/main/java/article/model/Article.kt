/*
 * Immutable record of an article's link, image, ordering position, duration and title.
 */
package article.model

data class Article(
    val id: Int,
    val url: String,
    val imageUrl: String,
    val position: Int,
    val duration: Int,
    val title: String
)
