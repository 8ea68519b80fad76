/*
 * Maps one deep link to the actions it produces: a Plan link is handled through navigation as a
 * side effect and yields nothing, while a ChatPush link yields two actions.
 */
package com.jalvivo.bettermeditation.plan.redux

import app.redux.action.Action
import app.redux.action.DeepLinkAction
import action.TodayAction
import com.jalvivo.bettermeditation.plan.deeplink.PlanDeepLink
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import contract.DeepLink
import kotlin.jvm.functions.Function1
import tq.p_2

class DeepLinkHandler(
    private val state: () -> ApplicationState,
    private val middleware: TodayMiddleware
) : Function1<DeepLink, p_2<Action>> {

    override fun invoke(deepLink: DeepLink): p_2<Action> =
        when (deepLink) {
            is PlanDeepLink.Plan -> {
                // Navigation runs right away when the handler is invoked, before the empty result
                // is returned.
                middleware.coordinator.openPlan(deepLink)
                p_2.empty<Action>()
            }
            is PlanDeepLink.ChatPush -> {
                // Emits the chat push action carrying the link's title and message, followed by
                // DefaultLaunch; any other link type yields an empty stream.
                p_2.just(
                    TodayAction.ChatPushReceived(deepLink.title, deepLink.message),
                    DeepLinkAction.DefaultLaunch
                )
            }
            else -> p_2.empty<Action>()
        }

}
