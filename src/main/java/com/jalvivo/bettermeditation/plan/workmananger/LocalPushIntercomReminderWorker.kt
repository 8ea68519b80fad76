/*
 * WorkManager job that shows one notification through the injected listener and reports success
 * after the call returns.
 */
package com.jalvivo.bettermeditation.plan.workmananger

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import io.reactivex.Completable
import io.reactivex.Single
import app.sync.SyncListener

class LocalPushIntercomReminderWorker(
    context: Context,
    workerParameters: WorkerParameters,
    private val notificationHelper: SyncListener
) : RxWorker(context, workerParameters) {

    override fun createWork(): Single<Result> {
        // An exception thrown by the call becomes a Single error instead of Result.success().
        return Completable.fromCallable {
            notificationHelper.showIntercomNotification()
        }.toSingle { Result.success() }
    }
}
