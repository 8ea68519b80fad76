/*
 * Runs as a background WorkManager job that shows one reminder notification through the injected
 * NotificationHelper, then reports success.
 */
package com.jalvivo.bettermeditation.presentation.notifications.workmanager

import android.content.Context
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import io.reactivex.Completable
import io.reactivex.Single
import notification.NotificationHelper

class LocalPushIntercomReminderWorker(
    context: Context,
    workerParameters: WorkerParameters,
    val notificationHelper: NotificationHelper,
) : RxWorker(context, workerParameters) {

    /**
     * Success is emitted only after the notification call returns; if that call throws, the Single
     * errors instead.
     */
    override fun createWork(): Single<Result> =
        Completable.fromAction { notificationHelper.showIntercomReminderNotification() }
            .toSingle { Result.success() }
}
