/*
 * Enqueues LocalPushIntercomReminderWorker on the app's WorkManager and waits for it to finish. It
 * then checks that the work succeeded and posted exactly one notification, titled with the
 * intercom assistant push string.
 */
package worker

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.plan.workmananger.LocalPushIntercomReminderWorker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppWorkerFactoryTest {

    @Test
    fun intercomReminderWorkRunsThroughTheAppsFactoryAndPostsItsNotification() {
        val context = RuntimeEnvironment.getApplication() as Context
        val request = OneTimeWorkRequest.from(LocalPushIntercomReminderWorker::class.java)
        val workManager = WorkManager.getInstance(context)
        workManager.enqueue(request)
        var state: WorkInfo.State? = null
        // Runs up to 200 rounds with 25 ms sleeps, about 5 seconds in all. Each round drains the
        // main looper so tasks posted there run, reads the state and stops once the work has
        // finished.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            state = workManager.getWorkInfoById(request.id).get()?.state
            if (state?.isFinished == true) break
            Thread.sleep(25)
        }
        // Requires SUCCEEDED: FAILED, CANCELLED or never finishing all fail here.
        assertEquals(WorkInfo.State.SUCCEEDED, state)
        // The factory hands the worker the app's SyncListener: its Intercom notification is posted.
        val posted = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
        // A one-element list also means no other notification was posted.
        assertEquals(
            listOf(context.getString(R.string.intercom_assistant_push_title)),
            posted.map { it.extras.getCharSequence(Notification.EXTRA_TITLE).toString() }
        )
    }
}
