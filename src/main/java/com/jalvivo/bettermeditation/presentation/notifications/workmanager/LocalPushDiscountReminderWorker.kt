/*
 * Runs as a WorkManager job that triggers the notification sync only for users the use case
 * reports as not subscribed. Other subscription states finish without syncing. The job reports
 * success once the chain completes.
 */
package com.jalvivo.bettermeditation.presentation.notifications.workmanager

import android.content.Context
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import com.jalvivo.bettermeditation.interactor.purchases.GetSubscriptionInfoUseCase
import com.jalvivo.bettermeditation.interactor.purchases.SubscriptionState
import io.reactivex.Completable
import io.reactivex.Single
import app.sync.SyncListener

class LocalPushDiscountReminderWorker(
    context: Context,
    workerParameters: WorkerParameters,
    val notificationHelper: SyncListener,
    val getSubscriptionInfoUseCase: GetSubscriptionInfoUseCase
) : RxWorker(context, workerParameters) {

    override fun createWork(): Single<Result> {
        return getSubscriptionInfoUseCase
            .observeOnMainThread()
            .flatMapCompletable { subscriptionInfo ->
                if (subscriptionInfo.subscriptionState is SubscriptionState.NotSubscribed) {
                    notificationHelper.syncCompletable
                } else {
                    // Any subscription state other than NotSubscribed completes without touching
                    // notifications.
                    Completable.complete()
                }
            }
            .onErrorResumeNext {
                // An error in the subscription lookup leads here, and so does a failed sync in the
                // NotSubscribed branch, which means the sync is tried a second time. If this sync
                // also fails, the resulting Single errors.
                notificationHelper.syncCompletable
            }
            .toSingle { Result.success() }
    }
}
