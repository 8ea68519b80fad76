/*
 * Starts journey progress syncing whenever a DeepLinkReset action arrives and hands the work to
 * SyncJourneyProgressHandler.
 */
package com.jalvivo.bettermeditation.discovery.redux

import app.redux.action.Action
import app.redux.action.DeepLinkAction
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable

internal class SyncJourneyProgressEffect(
    private val middleware: DiscoveryMiddleware
) : (
    Observable<Action>,
    () -> ApplicationState
) -> Observable<Action> {

    override fun invoke(
        actions: Observable<Action>,
        state: () -> ApplicationState
    ): Observable<Action> = actions
        .ofType(DeepLinkAction.DeepLinkReset::class.java)
        .switchMap(SyncJourneyProgressHandler(state, middleware))
}
