/*
 * Handles a close tap on the special gift by first tracking GiftCloseTapEvent and then asking the
 * coordinator to navigate back; it returns nothing.
 */
package com.jalvivo.bettermeditation.plan.redux

import app.redux.action.AppAction as TodayAction
import app.analytics.events.GiftCloseTapEvent

class SpecialGiftCloseTapHandler(
    private val middleware: TodayMiddleware
): Function1<TodayAction.SpecialGiftCloseTap, Unit> {

    override fun invoke(p1: TodayAction.SpecialGiftCloseTap) {
        middleware.todayAnalytics.analytics.track(GiftCloseTapEvent)
        middleware.coordinator.navigateBack()
    }

}
