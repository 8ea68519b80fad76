/*
 * Turns a feedback interaction into an analytics event and passes it to Analytics.onEvent. The
 * source picks one of three same-named event classes from different analytics packages, imported
 * under aliases to tell them apart. Contact-us events carry a result and the typed text, while
 * dialog-flow events carry only a result.
 */
package com.jalvivo.bettermeditation.profile.screen.feedback.redux

import analytics.events2.SendFeedbackSelectTapEvent as EventsSendFeedbackSelectTapEvent
import analytics.events2.GeneralFeedbackSelectTapEvent as EventsGeneralFeedbackSelectTapEvent
import analytics.profile.SendFeedbackSelectTapEvent as ProfileSendFeedbackSelectTapEvent
import analytics.profile.GeneralFeedbackSelectTapEvent as ProfileGeneralFeedbackSelectTapEvent
import app.analytics.journeys.SendFeedbackSelectTapEvent as JourneysSendFeedbackSelectTapEvent
import app.analytics.journeys.GeneralFeedbackSelectTapEvent as JourneysGeneralFeedbackSelectTapEvent
import com.jalvivo.bettermeditation.Analytics
import com.jalvivo.bettermeditation.redux.core.model.feedback.ContactUsSource
import com.jalvivo.bettermeditation.redux.core.model.feedback.DialogFlowSource

class FeedbackAnalytics(val analytics: Analytics) {

    /**
     * The when is an expression with no else branch, so it must cover every ContactUsSource value;
     * a new value will not compile until it gets a branch here.
     */
    fun logContactUsEvent(source: ContactUsSource, result: String, text: String) {
        val event = when (source) {
            // PROFILE and FEEDBACK share the profile event, so the event class alone cannot tell
            // these two sources apart.
            ContactUsSource.PROFILE, ContactUsSource.FEEDBACK -> ProfileSendFeedbackSelectTapEvent(result, text)
            ContactUsSource.JOURNEYS -> JourneysSendFeedbackSelectTapEvent(result, text)
            ContactUsSource.BREATH -> EventsSendFeedbackSelectTapEvent(result, text)
        }
        analytics.onEvent(event)
    }

    /**
     * The result is whatever label the caller passes; FeedbackMiddleware sends "negative",
     * "positive" or "close".
     */
    fun logDialogFlowEvent(source: DialogFlowSource, result: String) {
        val event = when (source) {
            DialogFlowSource.SETTINGS -> ProfileGeneralFeedbackSelectTapEvent(result)
            DialogFlowSource.JOURNEYS -> JourneysGeneralFeedbackSelectTapEvent(result)
            DialogFlowSource.BREATH -> EventsGeneralFeedbackSelectTapEvent(result)
        }
        analytics.onEvent(event)
    }
}
