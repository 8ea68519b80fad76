/*
 * Wraps each ContentState into a TodayDataUpdateAction. LoadContentForTodayMapper applies it as
 * its final step.
 */
package com.jalvivo.bettermeditation.plan.redux

import app.redux.action.AppAction
import home.ContentState

internal object TodayDataUpdateMapper : (ContentState) -> AppAction.TodayDataUpdateAction {
    override fun invoke(state: ContentState): AppAction.TodayDataUpdateAction {
        return AppAction.TodayDataUpdateAction(state)
    }
}
