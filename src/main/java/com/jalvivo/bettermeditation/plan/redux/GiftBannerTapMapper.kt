/*
 * Maps a gift banner tap to a follow-up action. A tap event is tracked on every tap, before the
 * choice is made.
 */
package com.jalvivo.bettermeditation.plan.redux

import app.redux.action.Action
import app.redux.action.AppAction
import app.redux.action.PurchaseEvent
import app.analytics.events.GiftBannerTapEvent

class GiftBannerTapMapper(
    private val middleware: TodayMiddleware,
) : (AppAction.SpecialGiftTap) -> Action {

    override fun invoke(action: AppAction.SpecialGiftTap): Action {
        middleware.todayAnalytics.analytics.track(GiftBannerTapEvent)

        // The choice depends on a persisted flag. The first tap sets the flag and yields
        // SpecialGiftDialogClosed, and every later tap yields PurchaseDismissRequested.
        return when {
            middleware.preferences.isSpecialGiftDialogShown -> PurchaseEvent.PurchaseDismissRequested
            else -> {
                middleware.preferences.markSpecialGiftDialogShown()
                AppAction.SpecialGiftDialogClosed
            }
        }
    }
}
