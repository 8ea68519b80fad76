/*
 * Wraps an ArticlesApi instance and exposes it unchanged through the public restApi property.
 */
package articles2

import com.jalvivo.bettermeditation.data.articles.rest.ArticlesApi

class ArticlesDataSource(
    val restApi: ArticlesApi
)
