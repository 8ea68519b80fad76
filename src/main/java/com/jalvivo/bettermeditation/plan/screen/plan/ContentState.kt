package com.jalvivo.bettermeditation.plan.screen.plan

import app.cards.AnnouncementItem
import app.cards.FeaturedItem
import cards.ItemCard
import app.cards.PlanItem
import com.jalvivo.bettermeditation.redux.core.model.error.ErrorType
import app.props.PropsAction

internal sealed class ContentState {

    object IdleState : ContentState()

    /**
     * Carries the same time and section lists as Loaded, without the featured and announcement
     * content.
     */
    data class Loading(
        val todayTime: String,
        val morningContent: List<ItemCard<PlanItem>>,
        val dayContent: List<ItemCard<PlanItem>>,
        val eveningContent: List<ItemCard<PlanItem>>
    ) : ContentState()

    data class Loaded(
        val todayTime: String,
        val featuredContent: FeaturedItem?,
        val featuredCourse: FeaturedItem?,
        val announcementContent: List<AnnouncementItem>,
        val morningContent: List<ItemCard<PlanItem>>,
        val dayContent: List<ItemCard<PlanItem>>,
        val eveningContent: List<ItemCard<PlanItem>>
    ) : ContentState()

    /**
     * Holds its own reload handler, separate from the screen-level handlers.
     */
    data class Error(
        val errorType: ErrorType,
        val onReloadClick: PropsAction<() -> Unit>
    ) : ContentState()
}
