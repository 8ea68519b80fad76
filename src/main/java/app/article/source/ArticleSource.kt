/*
 * Suspending contract that supplies articles as a single Serializable value.
 */
package app.article.source

import java.io.Serializable

interface ArticleSource {
    suspend fun getArticles(): Serializable

}
