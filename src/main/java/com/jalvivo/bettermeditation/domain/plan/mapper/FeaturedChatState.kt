package com.jalvivo.bettermeditation.domain.plan.mapper

import home.TodayContentItem

/**
 * The featured chat of today's plan; once loaded, its items join today's content.
 */
sealed class FeaturedChatState {
    data class Loaded(val items: List<TodayContentItem>) : FeaturedChatState()
}
