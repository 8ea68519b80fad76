package com.jalvivo.bettermeditation.plan.redux

import action.TodayAction
import app.analytics.events.GiftCloseTapEvent
import kotlin.jvm.functions.Function1

class SpecialGiftCloseTapHandler(
    private val middleware: TodayMiddleware
): Function1<TodayAction.SpecialGiftCloseTap, Unit> {

    override fun invoke(p1: TodayAction.SpecialGiftCloseTap) {
        middleware.todayAnalytics.provider.track(GiftCloseTapEvent)
        middleware.coordinator.closeSpecialGift()
    }

}
