package com.jalvivo.bettermeditation.domain.plan.mapper

import app.articles.ArticlesRepository
import article.model.Article
import com.jalvivo.bettermeditation.domain.plan.models.TodayItemType
import home.SelfHelpDayItem
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle

/**
 * Picks the article of a new day from the stored articles: the one after the article of the last
 * day (the first when the last day had none or it is gone, and again the first after the last one).
 */
class FeaturedArticleCreator(
    private val articlesRepository: ArticlesRepository,
    private val todayItemMapper: TodayItemMapper
) {

    fun create(lastDay: SelfHelpDayItem?): Single<FeaturedArticleState> = rxSingle {
        val articles = articlesRepository.articlesDao.getAll()
            .map { Article(it.id, it.url, it.imageUrl, it.position, it.duration, it.title) }
        val lastArticle = lastDay?.content?.find { it.type == TodayItemType.ARTICLES }
        val index = articles.indexOfFirst { lastArticle != null && it.id == lastArticle.contentId }
        val next = articles.getOrNull(index + 1) ?: articles.firstOrNull()
        if (next == null) FeaturedArticleState.Empty else FeaturedArticleState.Loaded(todayItemMapper.mapArticles(next))
    }
}
