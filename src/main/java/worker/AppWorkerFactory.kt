/*
 * Maps the class name that WorkManager passes to a constructor call that adds the dependencies
 * this factory holds. All three local-push reminder workers get the context, their parameters and
 * the sync listener; the discount worker also gets the subscription-info use case, and the trial
 * worker also gets the analytics holder.
 */
package worker

import analytics2.AnalyticsHolder
import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import app.sync.SyncListener
import com.jalvivo.bettermeditation.interactor.purchases.GetSubscriptionInfoUseCase
import com.jalvivo.bettermeditation.plan.workmananger.LocalPushIntercomReminderWorker
import com.jalvivo.bettermeditation.presentation.notifications.workmanager.LocalPushDiscountReminderWorker
import com.jalvivo.bettermeditation.presentation.notifications.workmanager.LocalPushTrialReminderWorker

/**
 * Builds the app's workers with the objects that the app component hands them; WorkManager builds
 * any other worker itself (null here).
 */
class AppWorkerFactory(
    private val notificationHelper: SyncListener,
    private val getSubscriptionInfoUseCase: GetSubscriptionInfoUseCase,
    private val analytics: AnalyticsHolder
) : WorkerFactory() {

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? = when (workerClassName) {
        // Each branch matches the exact fully qualified name from Class.name, so any other string,
        // including a worker's simple name, falls through to the else branch.
        LocalPushDiscountReminderWorker::class.java.name -> LocalPushDiscountReminderWorker(appContext, workerParameters, notificationHelper, getSubscriptionInfoUseCase)
        LocalPushTrialReminderWorker::class.java.name -> LocalPushTrialReminderWorker(appContext, workerParameters, notificationHelper, analytics)
        LocalPushIntercomReminderWorker::class.java.name -> LocalPushIntercomReminderWorker(appContext, workerParameters, notificationHelper)
        else -> null
    }
}
