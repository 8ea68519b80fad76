/*
 * Holds the articles DAO so callers can reach article data.
 */
package app.articles

import com.jalvivo.bettermeditation.data.articles.dao.ArticlesDao

class ArticlesRepository(
    val articlesDao: ArticlesDao
)
