/*
 * Turns the action stream into mood tracker openings: Rx actions are bridged into a flow, filtered
 * down to DeepLinkNone, mapped to OpenMoodTracker, then bridged back into an Observable for the
 * caller.
 */
package com.jalvivo.bettermeditation.moodtracker.redux

import app.redux.action.Action
import app.redux.action.DeepLinkAction
import app.redux.action.MoodActions
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.asObservable

class DeepLinkSplashEffect : (Observable<Action>, () -> ApplicationState) -> Observable<Action> {
    override fun invoke(rxActions: Observable<Action>, getState: () -> ApplicationState): Observable<Action> {
        val actionFlow = rxActions.asFlow()
        // The flow is cold, so the source actions are collected only after the returned Observable
        // is subscribed, and each subscription collects them again.
        val deepLinks: Flow<DeepLinkAction.DeepLinkNone> = flow {
            actionFlow.collect { action ->
                if (action is DeepLinkAction.DeepLinkNone) {
                    emit(action)
                }
            }
        }
        // Every splash without a deep link opens the mood tracker
        return deepLinks.transformLatest<DeepLinkAction.DeepLinkNone, Action> {
            emitAll(flowOf(MoodActions.OpenMoodTracker))
        }.asObservable()
    }
}
