/*
 * Hands a sleep deep link to the middleware's coordinator and emits no actions, so navigation
 * happens as a side effect of invoke itself.
 */
package com.jalvivo.bettermeditation.sleep.redux

import app.redux.action.Action
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import com.jalvivo.bettermeditation.sleep.deeplink.SleepDeepLink
import contract.DeepLink
import io.reactivex.Observable
import io.reactivex.ObservableSource

class DeepLinkHandler constructor(
    private val state: () -> ApplicationState,
    private val middleware: SleepMiddleware
) : (DeepLink) -> ObservableSource<out Action> {
    override fun invoke(action: DeepLink): ObservableSource<out Action> {
        // Any DeepLink other than SleepDeepLink fails this cast with ClassCastException.
        middleware.coordinator.openDeepLink(action as SleepDeepLink)
        return Observable.empty()
    }
}
