/*
 * Tracks a mood history tab selection as a MoodHistoryViewTapEvent named after the selected tab's
 * value, then emits nothing downstream.
 */
package com.jalvivo.bettermeditation.moodtracker.redux

import mood.tracker.events.MoodHistoryViewTapEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import app.redux.action.Action
import app.redux.action.MoodActions

class OnSelectTabEffect(private val middleware: MoodTrackerMiddleware) {
	suspend operator fun invoke(collector: FlowCollector<Any?>, action: Action) {
		(action as MoodActions.OnSelectTab).run {
			val tabName = selectedTab.value.toString()
			middleware.analytics.analytics.track(MoodHistoryViewTapEvent(tabName))
		}
		// Emitting an empty flow sends no action, so this effect causes no follow-up state change.
		collector.emitAll(emptyFlow())
	}
}
