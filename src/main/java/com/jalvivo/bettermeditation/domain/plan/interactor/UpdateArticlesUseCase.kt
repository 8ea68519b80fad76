/*
 * Adds a featured article to the last cached journey day when that day has no ARTICLES item yet.
 * It reads the featured journeys, asks the article creator for an article based on that day, and
 * refreshes the repository with it. An empty result, an empty cache, or a day that already has
 * articles completes without doing any work.
 */
package com.jalvivo.bettermeditation.domain.plan.interactor

import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseCompletable
import com.jalvivo.bettermeditation.domain.plan.mapper.FeaturedArticleCreator
import com.jalvivo.bettermeditation.domain.plan.mapper.FeaturedArticleState
import com.jalvivo.bettermeditation.domain.plan.models.TodayItemType
import io.reactivex.Completable
import app.journey.repository.JourneyRepository

class UpdateArticlesUseCase(
    val repository: JourneyRepository,
    private val featuredArticleCreator: FeaturedArticleCreator,
) : UseCaseCompletable() {

    override fun buildUseCaseCompletable(): Completable {
        return repository.getFeaturedJourneys()
            .flatMapCompletable { cachedItems ->
                val lastDay = cachedItems.lastOrNull()
                when {
                    // The comparison with true sends a null last day to the else branch.
                    lastDay?.content?.any { it.type == TodayItemType.ARTICLES }?.not() == true -> {
                        featuredArticleCreator.create(lastDay)
                            .flatMapCompletable { featuredArticle ->
                                when (featuredArticle) {
                                    is FeaturedArticleState.Loaded -> repository.refreshJourneys(featuredArticle.article, false)
                                    FeaturedArticleState.Empty -> Completable.complete()
                                }
                            }
                    }
                    else -> Completable.complete()
                }
            }
    }
}
