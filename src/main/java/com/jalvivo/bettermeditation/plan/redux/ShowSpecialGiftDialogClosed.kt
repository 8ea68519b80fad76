/*
 * Side-effect callback that, for each SpecialGiftDialogClosed action it receives, asks the
 * coordinator to open the special gift dialog.
 */
package com.jalvivo.bettermeditation.plan.redux

import app.redux.action.AppAction as TodayAction

class ShowSpecialGiftDialogClosed(
    private val middleware: TodayMiddleware
): Function1<TodayAction.SpecialGiftDialogClosed, Unit> {

    override fun invoke(p1: TodayAction.SpecialGiftDialogClosed) {
        middleware.coordinator.openSpecialGiftDialog()
    }

}
