/*
 * Serves articles from the local store while the cache is fresh. When the cache is dirty it
 * fetches remote articles, stores them as entities and marks the cache fresh, and it falls back to
 * the stored rows on any failure. Every path ends by mapping entities to Article.
 */
package com.jalvivo.bettermeditation.data.articles.repository

import app.article.source.ArticleSource
import app.articles.ArticlesRepository
import app.cache.CacheTracker
import article.ArticleEntity
import article.model.Article
import articles2.ArticlesDataSource
import com.jalvivo.bettermeditation.domain.core.network.CacheState
import mapper.ArticleMapper

class ArticlesRepositoryImpl(
    private val localStore: ArticlesRepository,
    private val remoteStore: ArticlesDataSource,
    private val mapper: ArticleMapper,
    private val cacheController: CacheTracker
) : ArticleSource {

    override suspend fun getArticles(): ArrayList<Article> {
        val result = when (cacheController.state) {
            CacheState.FRESH -> localStore.articlesDao.getAll()

            CacheState.DIRTY -> runCatching {
                remoteStore.restApi.getArticles().map { remote ->
                    ArticleEntity(
                        remote.id,
                        remote.title,
                        remote.url,
                        remote.imageUrl,
                        remote.position,
                        remote.duration
                    )
                }.also { data ->
                    localStore.articlesDao.put(ArrayList(data))
                    // Runs only after put succeeds, so a failed write leaves the state dirty and
                    // the next call tries the network again.
                    cacheController.markFresh()
                }
            }.getOrElse {
                // Any failure while loading or caching falls back to the stored articles
                localStore.articlesDao.getAll()
            }
        }

        // Article takes title last while ArticleEntity takes it second, so these positional
        // arguments are ordered differently from those above.
        return result.mapTo(ArrayList()) { local ->
            Article(
                local.id,
                local.url,
                local.imageUrl,
                local.position,
                local.duration,
                local.title
            )
        }
    }
}
