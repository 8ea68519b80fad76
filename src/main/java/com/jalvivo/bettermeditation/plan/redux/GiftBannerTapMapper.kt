package com.jalvivo.bettermeditation.plan.redux

import app.redux.action.Action
import app.redux.action.AppAction
import app.redux.action.PurchaseEvent
import app.analytics.events.GiftBannerTapEvent

/**
 * Every tap is tracked, whichever branch runs. A dismissed dialog requests purchase dismissal.
 * Otherwise the dialog is marked shown before its close action is returned.
 */
class GiftBannerTapMapper(
    private val middleware: TodayMiddleware,
) : (AppAction.GiftBannerTap) -> Action {

    override fun invoke(action: AppAction.GiftBannerTap): Action {
        middleware.todayAnalytics.analytics.trackEvent(GiftBannerTapEvent)

        return when {
            middleware.preferences.isGiftDialogDismissed() -> PurchaseEvent.PurchaseDismissRequested
            else -> {
                middleware.preferences.markGiftDialogShown()
                AppAction.SpecialGiftDialogClosed
            }
        }
    }
}
