/*
 * Models the plan screen's content area as one of four states: idle, loading, loaded or failed.
 * Loading already carries the time label and the morning, day and evening item lists. Loaded adds
 * optional featured items and announcements, and Error pairs an error type with a reload callback.
 */
package com.jalvivo.bettermeditation.plan.screen.plan

import app.cards.AnnouncementItem
import app.cards.CompletableItem
import app.cards.FeaturedItem
import app.cards.PlanItem
import com.jalvivo.bettermeditation.redux.core.model.error.ErrorType
import app.props.PropsAction

sealed class ContentState {

    /**
     * Default content of PlanViewState until the mapper supplies another state.
     */
    object IdleState : ContentState()

    data class Loading(
        val todayTime: String,
        val morningContent: List<CompletableItem<PlanItem>>,
        val dayContent: List<CompletableItem<PlanItem>>,
        val eveningContent: List<CompletableItem<PlanItem>>
    ) : ContentState()

    data class Loaded(
        val todayTime: String,
        val featuredContent: FeaturedItem?,
        val featuredCourse: FeaturedItem?,
        val announcementContent: List<AnnouncementItem>,
        val morningContent: List<CompletableItem<PlanItem>>,
        val dayContent: List<CompletableItem<PlanItem>>,
        val eveningContent: List<CompletableItem<PlanItem>>
    ) : ContentState()

    data class Error(
        val errorType: ErrorType,
        val onReloadClick: PropsAction<() -> Unit>
    ) : ContentState()
}
