/*
 * Reacts to DeepLinkNone actions by emitting a home content refresh followed by a screen retry.
 * The action stream and state supplier go to OfTypeFilter.filterOfType together with
 * DeepLinkNone's class, and each resulting action is switch-mapped to a two-action stream.
 */
package com.jalvivo.bettermeditation.lannorix.redux

import app.redux.action.Action
import app.redux.action.DeepLinkAction
import app.redux.action.HomeAction
import com.jalvivo.bettermeditation.affirmation.redux.OfTypeFilter
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import stream.ActionStream

class OnSplashSideEffect : (ActionStream<Action>, () -> ApplicationState) -> ActionStream<Action> {
    override fun invoke(
        actions: ActionStream<Action>,
        state: () -> ApplicationState,
    ): ActionStream<Action> =
        OfTypeFilter.filterOfType(
            actions,
            "actions",
            state,
            "state",
            DeepLinkAction.DeepLinkNone::class.java,
        ).switchMap {
            // Both actions are emitted in this order, the refresh before the retry.
            ActionStream.just(
                HomeAction.ContentRefreshedAction,
                HomeAction.ScreenRetriedAction,
            )
        }
}
