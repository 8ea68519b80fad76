/*
 * Handles an EmptyStateA action by recording that the offline prompt was shown, logging a
 * popup-close analytics event and dispatching SyvoTiaNext, then emits nothing downstream.
 */
package com.jalvivo.bettermeditation.lannorix.redux

import app.redux.action.Action
import app.redux.action.EmptyStateA
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import effect.SyvoTiaNext
import analytics.lannorix.CloseContentDownloadPopupEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow

class SyvoTiaNextHandler(
    private val state: () -> ApplicationState,
    private val middleware: SyvoTiaDownloadMiddleware
) {
    suspend operator fun invoke(next: FlowCollector<Any?>, action: Action) {
        // Throws ClassCastException for any other action type.
        action as EmptyStateA

        // Once isOfflineLannorixShowed reports true, WmhdEffectHandler stops dispatching
        // SyvoTiaClose.
        middleware.preferences.markOfflineLannorixShowed()
        middleware.analytics.analytics.onEvent(CloseContentDownloadPopupEvent())
        middleware.eventDispatcher.emit(SyvoTiaNext)

        // Forwards no actions, so EmptyStateA stops here.
        next.emitAll(emptyFlow())
    }
}
