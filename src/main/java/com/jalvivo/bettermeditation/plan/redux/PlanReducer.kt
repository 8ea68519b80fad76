/*
 * Reduces app actions into the today-screen state. Each call starts from the previous TodayState
 * and uses copy to replace only the fields the matched action carries. Any other action returns
 * the last state unchanged. Deep-link screen views set a navigation target that AutoNavigateDone
 * later clears, while the data, chat, sub-task config and network actions each overwrite their own
 * field.
 */
package com.jalvivo.bettermeditation.plan.redux

import app.redux.action.AppAction
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.utils.deeplink.AssistantDeeplinkData
import com.jalvivo.bettermeditation.domain.core.utils.text.args
import com.jalvivo.bettermeditation.domain.plan.models.TodayItemType
import com.jalvivo.bettermeditation.plan.mapper.DeepLinkTypeMapper
import com.jalvivo.bettermeditation.redux.core.state.ChatState
import com.jalvivo.bettermeditation.redux.core.state.TodayState
import home.ContentState
import java.util.Locale

class PlanReducer(
    private val deepLinkTypeMapper: DeepLinkTypeMapper
) : (TodayState, AppAction) -> TodayState {
    override fun invoke(lastState: TodayState, action: AppAction): TodayState {
        var state = lastState
        when (action) {
            is AppAction.TodayDataUpdateAction -> {
                // For example, a Loading result arriving while content is Loaded is dropped. A
                // Loading result over non-Loaded content, or any non-Loading result, replaces the
                // content.
                val result = action.result
                // Do not replace loaded state with loading state
                if (result !is ContentState.Loading || lastState.content !is ContentState.Loaded) {
                    state = state.copy(content = result)
                }
            }
            is AppAction.SelfHelpPlanScreenView -> {
                val deepLinkFeature = action.deepLinkFeature
                // only a link to the self-help plan names the item to open
                val deeplinkData = deepLinkFeature
                    ?.takeIf {
                        // Only the part before any query string is compared, so a link with
                        // arguments still matches the self-help plan resource. Its item argument
                        // is then compared with each AssistantDeeplinkData feature in lower case,
                        // and the first match wins.
                        it.substringBefore("?") == deepLinkTypeMapper.resourceProvider
                            .getString(R.string.deep_link_self_help_plan)
                            .substringBefore("?")
                    }
                    ?.let { link ->
                        AssistantDeeplinkData.values().firstOrNull {
                            it.feature.lowercase(Locale.ROOT) == link.args()["item"]
                        }
                    }
                // links to Intercom open the chat
                val isIntercomLink = deepLinkFeature?.substringAfter("//")?.contains("intercom")
                // A matched item's type takes precedence over the chat fallback. A null link, or
                // one that matches neither case, sets the target to null.
                state = state.copy(
                    deepLinkNavigateTo = deeplinkData?.type
                        ?: if (isIntercomLink == true) TodayItemType.CHAT else null
                )
            }
            is AppAction.AutoNavigateDone -> {
                // Resets the navigation target once the automatic navigation has been reported
                // done.
                state = state.copy(deepLinkNavigateTo = null)
            }
            is AppAction.UpdateChatData -> {
                // Subscription status alone decides whether the chat exists, while the login and
                // unread flags are copied from the action as they are.
                val chatState = ChatState(
                    isChatExist = action.isSubscriptionActive,
                    isLoginIn = action.isIntercomLoginIn,
                    isUnreadConversationExist = action.isUnreadConversationExist
                )
                state = state.copy(chat = chatState)
            }
            is AppAction.UpdateSubTaskConfig -> {
                state = state.copy(
                    subTaskConfig = action.config
                )
            }
            is AppAction.UpdateNetworkState -> {
                state = state.copy(
                    networkState = action.networkState
                )
            }
            else -> {}
        }
        return state
    }
}
