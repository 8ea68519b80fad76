/*
 * Filters the action stream down to HandleDeepLink actions, unwraps each into its deep link
 * through DeepLinkSelector, keeps only PlanDeepLink instances and passes them to DeepLinkHandler,
 * whose returned streams, joined with switchMap, become this effect's output. The state supplier
 * and TodayMiddleware go to the handler unchanged.
 */
package com.jalvivo.bettermeditation.plan.redux

import app.redux.action.Action
import app.redux.action.DeepLinkAction
import com.jalvivo.bettermeditation.plan.deeplink.PlanDeepLink
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import kotlin.jvm.functions.Function2
import tq.p_2

class DeepLinkEffect(
    private val middleware: TodayMiddleware
) : Function2<p_2<Action>, () -> ApplicationState, p_2<Action>> {

    override fun invoke(
        actions: p_2<Action>,
        state: () -> ApplicationState
    ): p_2<Action> {
        return actions
            .ofType(DeepLinkAction.HandleDeepLink::class.java)
            .map(DeepLinkSelector())
            .ofType(PlanDeepLink::class.java)
            .switchMap(DeepLinkHandler(state, middleware))
    }

}
