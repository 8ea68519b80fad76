/*
 * Fixed analytics event in the push category for a received trial reminder, labelled local_push.
 */
package push.events

import analytics.AnalyticsEvent

object TrialReminderReceivedEvent : AnalyticsEvent(
    category = "push",
    action = "trial_reminder_recieved",
    labels = mapOf("push_category" to "local_push")
)
