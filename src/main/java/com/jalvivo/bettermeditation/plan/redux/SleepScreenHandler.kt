/*
 * Handles a sleep screen tap by recording an analytics event and emitting a single OpenSleepScreen
 * action.
 */
package com.jalvivo.bettermeditation.plan.redux

import app.redux.action.Action
import app.redux.action.SleepAction
import action.TodayAction
import app.analytics.events.StoriesVoiceTapEvent
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import kotlin.jvm.functions.Function1
import tq.p_2

class SleepScreenHandler(
    private val state: () -> ApplicationState,
    private val middleware: TodayMiddleware
) : Function1<TodayAction.SleepScreenTap, p_2<Action>> {

    override fun invoke(p1: TodayAction.SleepScreenTap): p_2<Action> {
        // Tracking happens at invocation time, before the returned stream is subscribed, so the
        // event is recorded even if that stream is never consumed.
        middleware.todayAnalytics.analytics.track(StoriesVoiceTapEvent)
        return p_2.just(SleepAction.OpenSleepScreen)
    }
}
