package com.jalvivo.bettermeditation.profile.screen.feedback.redux

import events.SendFeedbackSelectTapEvent as EventsSendFeedbackSelectTapEvent
import events.GeneralFeedbackSelectTapEvent as EventsGeneralFeedbackSelectTapEvent
import profile.SendFeedbackSelectTapEvent as ProfileSendFeedbackSelectTapEvent
import profile.GeneralFeedbackSelectTapEvent as ProfileGeneralFeedbackSelectTapEvent
import journeys.SendFeedbackSelectTapEvent as JourneysSendFeedbackSelectTapEvent
import journeys.GeneralFeedbackSelectTapEvent as JourneysGeneralFeedbackSelectTapEvent
import com.jalvivo.bettermeditation.Analytics
import com.jalvivo.bettermeditation.redux.core.model.feedback.ContactUsSource
import com.jalvivo.bettermeditation.redux.core.model.feedback.DialogFlowSource

class FeedbackAnalytics(val analytics: Analytics) {

    /**
     * PROFILE and FEEDBACK share the profile event. BREATH is logged with the events-package type.
     */
    fun logContactUsEvent(source: ContactUsSource, result: String, text: String) {
        val event = when (source) {
            ContactUsSource.PROFILE, ContactUsSource.FEEDBACK -> ProfileSendFeedbackSelectTapEvent(result, text)
            ContactUsSource.JOURNEYS -> JourneysSendFeedbackSelectTapEvent(result, text)
            ContactUsSource.BREATH -> EventsSendFeedbackSelectTapEvent(result, text)
        }
        analytics.onEvent(event)
    }

    /**
     * The result is passed through unchanged. Callers send "negative", "positive" or "close".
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
