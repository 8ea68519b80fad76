/*
 * Bundles everything the plan screen renders: chat, content, connectivity and banner states plus
 * click callbacks. Each has a default, so PlanViewModel can start from an empty instance.
 */
package com.jalvivo.bettermeditation.plan.screen.plan

import com.jalvivo.bettermeditation.redux.core.state.ChatState
import com.jalvivo.bettermeditation.utils.connectivity.ConnectivityState
import app.props.PropsAction
import app.redux.action.AppAction
import app.redux.action.EmptyStateA
import app.redux.action.SplashAction

data class PlanViewState(
    val chatState: ChatState = ChatState(false, false, false),
    val contentState: ContentState = ContentState.IdleState,
    val networkState: ConnectivityState = ConnectivityState.Connected,
    val bannerState: GiftBannerViewState = GiftBannerViewState(),
    val onChatClick: PropsAction<() -> Unit> = PropsAction { },
    val onProfileClick: PropsAction<() -> Unit> = PropsAction { },
    val onReloadOfflineClick: AppAction.SpecialGiftTap = AppAction.SpecialGiftTap
) {
    // These fixed values are declared in the body, so equals, copy and toString leave them out.
    val toastState: EmptyStateA = EmptyStateA
    val scrollState: SplashAction = SplashAction
}
