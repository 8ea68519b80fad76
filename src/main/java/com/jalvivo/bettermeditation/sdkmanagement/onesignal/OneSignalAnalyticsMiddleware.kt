package com.jalvivo.bettermeditation.sdkmanagement.onesignal

import app.redux.action.Action
import app.redux.action.PushAction
import auth.storage.EventLogger
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.asObservable
import action.Middleware
import io.reactivex.Observable

/**
 * Logs opened pushes to analytics and never emits new actions.
 */
class OneSignalAnalyticsMiddleware(
    private val analytics: EventLogger,
) : Middleware {
    /**
     * Every action except SendPushOpened is dropped, and the state supplier is ignored. The
     * returned observable never emits and completes only when rxActions completes.
     */
    val effect: (
        rxActions: Observable<Action>,
        state: () -> ApplicationState?,
    ) -> Observable<Action> = { rxActions: Observable<Action>, _: () -> ApplicationState? ->
        rxActions.asFlow()
            .filterIsInstance<PushAction.SendPushOpened>()
            .transform<PushAction.SendPushOpened, Action> { action ->
                analytics.log(action.title, action.message, action.pushId)
                // Only logs the action; no new actions are emitted
                emitAll(emptyFlow())
            }.asObservable()
    }
}
