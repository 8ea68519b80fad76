/*
 * Groups content and a deep-link target, both null by default, with network state, chat flags and
 * sub-task config, which default to non-null values.
 */
package com.jalvivo.bettermeditation.redux.core.state

import com.jalvivo.bettermeditation.domain.plan.models.TodayItemType
import home.ContentState
import com.jalvivo.bettermeditation.interactor.remoteconfig.SubTaskConfig
import com.jalvivo.bettermeditation.utils.connectivity.ConnectivityState as NetworkState

data class TodayState constructor(
    val content: ContentState? = null,
    val deepLinkNavigateTo: TodayItemType? = null,
    val networkState: NetworkState = NetworkState.Connected,
    val chat: ChatState = ChatState(),
    val subTaskConfig: SubTaskConfig = SubTaskConfig()
)
