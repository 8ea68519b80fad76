/*
 * Handles the close action by tracking a close-tap analytics event and then navigating to the
 * discovery screen, in that order.
 */
package com.jalvivo.bettermeditation.affirmation.redux

import app.redux.action.AffirmationAction
import app.discover.events.AffirmationCloseTapEvent
import analytics.AnalyticsEvent
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import app.affirmation.AffirmationCloseTapEvent as NotificationAffirmationCloseTapEvent

internal class BackButtonClickedEffect(
    private val state: () -> ApplicationState,
    private val middleware: AffirmationMiddleware,
) : suspend (AffirmationAction.OnAffirmationScreenClosedAction) -> Unit {
    override suspend fun invoke(action: AffirmationAction.OnAffirmationScreenClosedAction) {
        val affirmationState = state().affirmationState

        // Empty string when there is no affirmation or it has no title.
        val name = state().affirmationState.affirmation?.title.orEmpty()
        // The notification flag is read from the stored affirmation state, and true selects the
        // notification variant of the close event.
        val event: AnalyticsEvent = when (affirmationState.isFromNotification) {
            true -> NotificationAffirmationCloseTapEvent(name)
            false -> AffirmationCloseTapEvent(name)
        }
        middleware.analyticsHolder.analytics.track(event)
        middleware.navigator.openDiscoveryScreen()
    }
}
