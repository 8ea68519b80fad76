/*
 * Sends every ProfileTap to the coordinator's settings screen, ignoring what the action contains.
 */
package com.jalvivo.bettermeditation.plan.redux

import app.redux.action.AppAction

internal class TodayMiddlewareProfileTapAction(private val middleware: TodayMiddleware) :
    (AppAction.ProfileTap) -> Unit {
    override fun invoke(action: AppAction.ProfileTap) {
        middleware.coordinator.openSettingsScreen()
    }
}
