/*
 * Immutable record of an article's title, links, position and duration.
 */
package article

data class ArticleEntity(
    val id: Int,
    val title: String,
    val url: String,
    val imageUrl: String,
    val position: Int,
    val duration: Int
)
