package com.jalvivo.bettermeditation.domain.plan.mapper

import home.TodayContentItem

/**
 * The featured chat of today's plan; once loaded, its items join today's content (NoChat: the topic has none).
 */
sealed class FeaturedChatState {
    data class Loaded(val items: List<TodayContentItem>) : FeaturedChatState()
    object NoChat : FeaturedChatState()
}
