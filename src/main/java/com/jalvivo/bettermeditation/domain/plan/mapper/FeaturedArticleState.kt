package com.jalvivo.bettermeditation.domain.plan.mapper

import home.TodayContentItem

/**
 * Today's article for the plan: the next stored article as a today item, or none when no article is stored.
 */
sealed class FeaturedArticleState {
    data class Loaded(val article: TodayContentItem) : FeaturedArticleState()
    object Empty : FeaturedArticleState()
}
