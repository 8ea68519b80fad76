/*
 * Tracks a sleep list screen view, then emits PreviousSleepAction, ReloadSleepAction and
 * NextSleepAction in that order, which StoriesRequestEffect, SleepsRequestEffect and
 * SoundsRequestEffect turn into loads.
 */
package com.jalvivo.bettermeditation.sleep.redux

import app.redux.action.SleepAction
import app.analytics.sleep.SleepListScreenViewEvent
import io.reactivex.Observable
import io.reactivex.ObservableSource

internal class SleepScreenOpenedEffect(
    private val middleware: SleepMiddleware,
) : (SleepAction.SleepScreenOpened) -> ObservableSource<out SleepAction> {
    override fun invoke(action: SleepAction.SleepScreenOpened): ObservableSource<out SleepAction> {
        // Tracking happens inside invoke, before the returned actions are subscribed.
        middleware.sleepsAnalytics.analytics.track(SleepListScreenViewEvent)
        // Requests stories, sleeps and sounds.
        return Observable.just(SleepAction.PreviousSleepAction, SleepAction.ReloadSleepAction, SleepAction.NextSleepAction)
    }
}
