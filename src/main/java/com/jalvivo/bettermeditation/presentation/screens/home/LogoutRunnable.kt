/*
 * An RxJava Action run on logout: it ends the session, calls the restart callback, then dispatches
 * actions that stop playback, skip onboarding, clear deep links, decline the agreement, mark
 * purchases unavailable and opt in to analytics.
 */
package com.jalvivo.bettermeditation.presentation.screens.home

import app.redux.action.AnalyticsEvent
import app.redux.action.DeepLinkAction
import app.redux.action.OnboardingAction
import app.redux.action.PlayerAction
import app.redux.action.PurchaseEvent
import app.redux.action.UserStatusAction
import io.reactivex.functions.Action

class LogoutRunnable(
    private val viewModel: HomeMeditationsViewModel,
    private val restartAppListener: () -> Unit
) : Action {
    override fun run() {
        viewModel.run {
            intercomManager.logout()
            // The restart callback runs before any store action, so those actions reach the store
            // after whatever the callback sets going.
            restartAppListener()
            stateMachine.dispatch(PlayerAction.StopPlayerAction)
            stateMachine.dispatch(OnboardingAction.OnboardingSkipAction)
            stateMachine.dispatch(DeepLinkAction.DeepLinkClear)
            stateMachine.dispatch(UserStatusAction.AgreementDecline)
            stateMachine.dispatch(PurchaseEvent.PurchaseSkuUnavailable)
            stateMachine.dispatch(AnalyticsEvent.AnalyticsOptIn)
        }
    }
}
