/*
 * On StopSleepAction, logs a SleepMusicRefreshTapEvent and returns a stream of ReloadSleepAction
 * items for the store to dispatch.
 */
package com.jalvivo.bettermeditation.sleep.redux

import app.redux.action.SleepAction
import app.analytics.sleep.SleepMusicRefreshTapEvent
import stream.ActionStream
import io.reactivex.ObservableSource

class RefreshMusicEffect
constructor(private val middleware: SleepMiddleware) :
    (SleepAction.StopSleepAction) -> ObservableSource<out SleepAction.ReloadSleepAction> {
    override fun invoke(it: SleepAction.StopSleepAction): ObservableSource<out SleepAction.ReloadSleepAction> {
        with(middleware.sleepsAnalytics){
            // The event is passed as a singleton object, so no details of the current audio are
            // sent.
            analytics.onEvent(SleepMusicRefreshTapEvent)
        }
        return ActionStream.just(
            SleepAction.ReloadSleepAction,
            SleepAction.ReloadSleepAction
        )
    }
}
