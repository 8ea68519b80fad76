/*
 * Reacts to a captured bitmap of the affirmation by tracking a share-tap analytics event and then
 * passing the image path from the action to the share handler.
 */
package com.jalvivo.bettermeditation.affirmation.redux

import app.redux.action.AffirmationAction
import app.discover.events.AffirmationShareTapEvent
import analytics.AnalyticsEvent
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import app.affirmation.AffirmationShareTapEvent as NotificationAffirmationShareTapEvent

internal class BitmapCapturedEffect(
    private val state: () -> ApplicationState,
    private val middleware: AffirmationMiddleware,
) : suspend (AffirmationAction.OnBitmapCaptured) -> Unit {
    override suspend fun invoke(action: AffirmationAction.OnBitmapCaptured) {
        val affirmationState = state().affirmationState
        val name = affirmationState.affirmation?.title.orEmpty()
        // The flag is read from the stored affirmation state, and true selects the notification
        // variant of the share event. The name falls back to empty without an affirmation.
        val event: AnalyticsEvent = when (affirmationState.isFromNotification) {
            true -> NotificationAffirmationShareTapEvent(name)
            false -> AffirmationShareTapEvent(name)
        }
        middleware.analyticsHolder.analytics.track(event)
        middleware.shareHandler.share(action.imagePath)
    }
}
