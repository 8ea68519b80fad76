/*
 * Does the trial reminder work: it asks the worker's sync listener to retry, then tracks a
 * trial-reminder-received event, which is skipped if retry throws.
 */
package com.jalvivo.bettermeditation.presentation.notifications.workmanager

import push.events.TrialReminderReceivedEvent
import java.util.concurrent.Callable

class TrialReminderCallable(val worker: LocalPushTrialReminderWorker) : Callable<Unit> {
    override fun call() {
        worker.notificationHelper.retry()
        worker.analytics.analytics.track(TrialReminderReceivedEvent)
    }
}
