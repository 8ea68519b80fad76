package com.jalvivo.bettermeditation.affirmation.redux

import app.redux.action.Action
import com.jalvivo.bettermeditation.affirmation.deeplink.AffirmationDeepLink
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import contract.DeepLink
import tq.p_2
import tq.u_2

internal class DeepLinkEffectHandler(
    private val state: () -> ApplicationState,
    private val middleware: AffirmationMiddleware,
) : (DeepLink) -> u_2<Action> {
    override fun invoke(deepLink: DeepLink): u_2<Action> {
        // Precondition: any deep link other than AffirmationDeepLink fails this cast with
        // ClassCastException.
        deepLink as AffirmationDeepLink
        val state = state()

        // The link is followed only once an affirmation is loaded. Otherwise the screen is closed.
        state.affirmationState.affirmation?.let {
            middleware.navigator.openDeepLink(deepLink)
        } ?: run {
            middleware.navigator.close()
        }
        // Navigation is the only effect here, and no action is returned.
        return p_2.empty()
    }
}
