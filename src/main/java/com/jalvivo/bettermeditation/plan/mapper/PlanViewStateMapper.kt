/*
 * Assembles the whole plan screen from the application state. The chat and network states are
 * passed through, and the content comes from PlanMapper. The gift banner follows the subscription
 * status, and each click handler dispatches its AppAction through actionDispatcher.
 */
package com.jalvivo.bettermeditation.plan.mapper

import action.ActionDispatcher
import app.props.PropsAction
import app.redux.action.AppAction
import app.syvotia.model.SyvoTiaModel
import com.jalvivo.bettermeditation.interactor.purchases.SubscriptionState
import com.jalvivo.bettermeditation.plan.screen.plan.GiftBannerViewState
import com.jalvivo.bettermeditation.plan.screen.plan.PlanViewState
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState

/**
 * Maps the application state to what the plan screen shows, with its click handlers dispatching
 * through actionDispatcher.
 */
class PlanViewStateMapper(
    private val planMapper: PlanMapper,
    private val actionDispatcher: ActionDispatcher
) {

    /**
     * The syvoTia model is passed on only when it is a SyvoTiaModel; any other value, or none,
     * reaches PlanMapper as null, which its featured and sub-task mappers accept. A new
     * PlanViewState and new click handlers are built on every call.
     */
    internal fun map(state: ApplicationState): PlanViewState =
        PlanViewState(
            chatState = state.todayState.chat,
            contentState = planMapper.map(
                state.todayState,
                state.flowTopicState.flowTopic,
                state.syvoTiaState.model as? SyvoTiaModel,
                state.moodTrackerState,
                state.configState.announcementsConfig
            ),
            networkState = state.connectivityState.networkState,
            // The special gift is offered to a user who has not subscribed.
            bannerState = GiftBannerViewState(
                isVisible = state.purchaseState.getPurchaseFromStatus() == SubscriptionState.NotSubscribed,
                onClick = PropsAction { actionDispatcher.dispatch(AppAction.SpecialGiftTap) }
            ),
            onChatClick = PropsAction { actionDispatcher.dispatch(AppAction.ChatTapRequested) },
            onProfileClick = PropsAction { actionDispatcher.dispatch(AppAction.ProfileTap) }
        )
}
