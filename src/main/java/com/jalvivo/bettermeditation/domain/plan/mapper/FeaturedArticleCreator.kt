package com.jalvivo.bettermeditation.domain.plan.mapper

import com.jalvivo.bettermeditation.data.articles.repository.ArticlesRepositoryImpl
import com.jalvivo.bettermeditation.domain.plan.models.TodayItemType
import home.SelfHelpDayItem
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle

/**
 * Picks the article of a new day from the articles (the repository refreshes the stored ones from the back end): the
 * one after the article of the last day (the first when the last day had none or it is gone, and again the first after
 * the last one).
 */
class FeaturedArticleCreator(
    private val articlesRepository: ArticlesRepositoryImpl,
    private val todayItemMapper: TodayItemMapper
) {

    fun create(lastDay: SelfHelpDayItem?): Single<FeaturedArticleState> = rxSingle {
        val articles = articlesRepository.getArticles()
        val lastArticle = lastDay?.content?.find { it.type == TodayItemType.ARTICLES }
        val index = articles.indexOfFirst { lastArticle != null && it.id == lastArticle.contentId }
        val next = articles.getOrNull(index + 1) ?: articles.firstOrNull()
        if (next == null) FeaturedArticleState.Empty else FeaturedArticleState.Loaded(todayItemMapper.mapArticles(next))
    }
}
