package worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters

/**
 * Builds the app's workers with the objects that the app component hands them; WorkManager builds
 * any other worker itself (null here).
 */
class AppWorkerFactory : WorkerFactory() {

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? = when (workerClassName) {
//out   LocalPushDiscountReminderWorker::class.java.name -> LocalPushDiscountReminderWorker(appContext, workerParameters, notificationHelper, getSubscriptionInfoUseCase)
//out   LocalPushTrialReminderWorker::class.java.name -> LocalPushTrialReminderWorker(appContext, workerParameters, notificationHelper, analytics)
        else -> null
    }
}
