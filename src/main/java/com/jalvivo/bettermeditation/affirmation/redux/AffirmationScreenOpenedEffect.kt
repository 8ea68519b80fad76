/*
 * Tracks a screen-view analytics event when the affirmation screen opens, then hands a copy of the
 * current affirmation to the update use case. State is read through the supplied function when the
 * action is handled.
 */
package com.jalvivo.bettermeditation.affirmation.redux

import app.redux.action.AffirmationAction
import app.discover.events.AffirmationScreenViewEvent
import analytics.AnalyticsEvent
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import app.affirmation.AffirmationScreenViewEvent as NotificationAffirmationScreenViewEvent

internal class AffirmationScreenOpenedEffect(
    private val state: () -> ApplicationState,
    private val middleware: AffirmationMiddleware,
) : suspend (AffirmationAction.OnAffirmationScreenOpened) -> Unit {

    override suspend fun invoke(action: AffirmationAction.OnAffirmationScreenOpened) {
        val affirmationState = state().affirmationState
        val affirmation = affirmationState.affirmation
        val name = affirmation?.title.orEmpty()
        // The notification flag comes from the action, and true picks the notification variant of
        // the view event. Without an affirmation or title the name is empty and tracking still
        // happens.
        val event: AnalyticsEvent = when (action.isFromNotification) {
            true -> NotificationAffirmationScreenViewEvent(name)
            false -> AffirmationScreenViewEvent(name)
        }
        middleware.analyticsHolder.analytics.track(event)

        // Skipped when state holds no affirmation.
        affirmation?.let { affirmation -> middleware.updateAffirmationUseCase.execute(affirmation.copy()) }
    }
}
