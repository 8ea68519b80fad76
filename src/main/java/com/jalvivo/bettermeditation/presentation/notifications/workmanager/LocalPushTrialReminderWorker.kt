/*
 * Runs as a WorkManager job that hands its work to TrialReminderCallable. The callable reads the
 * sync listener and analytics holder from this worker's public fields.
 */
package com.jalvivo.bettermeditation.presentation.notifications.workmanager

import android.content.Context
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import analytics2.AnalyticsHolder
import io.reactivex.Completable
import io.reactivex.Single
import app.sync.SyncListener

class LocalPushTrialReminderWorker(
    context: Context,
    workerParameters: WorkerParameters,
    val notificationHelper: SyncListener,
    val analytics: AnalyticsHolder
) : RxWorker(context, workerParameters) {

    override fun createWork(): Single<Result> {
        // If the callable throws, the Single errors instead of yielding success.
        return Completable.fromCallable(TrialReminderCallable(this))
            .toSingle { Result.success() }
    }
}
