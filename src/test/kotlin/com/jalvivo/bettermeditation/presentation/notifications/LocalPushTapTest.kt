/*
 * Starts an onboarded home screen and runs the trial reminder work until it posts one
 * notification. It then delivers that notification's saved tap intent to the same activity and
 * checks that navigation opens the journey preview for journey 9. The local settle helper pumps
 * the main looper by 50 ms and sleeps 50 ms per round. It gives up silently after 100 rounds,
 * about 5 s of real time.
 */
package com.jalvivo.bettermeditation.presentation.notifications

import android.app.NotificationManager
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.presentation.notifications.workmanager.LocalPushTrialReminderWorker
import com.jalvivo.bettermeditation.presentation.screens.home.HomeActivity
import com.jalvivo.bettermeditation.presentation.screens.journeys.preview.JourneyPreviewFragment
import com.jalvivo.bettermeditation.startOnboarded
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LocalPushTapTest {

    private fun settle(until: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (until()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun aTappedTrialReminderOpensItsJourney() {
        val controller = startOnboarded()
        val activity = controller.get() as HomeActivity
        val host = activity.supportFragmentManager.findFragmentById(R.id.mainNavigationFragment) as NavHostFragment

        // The trial reminder's work, built by the app's worker factory, posts its notification.
        val request = OneTimeWorkRequest.from(LocalPushTrialReminderWorker::class.java)
        val workManager = WorkManager.getInstance(activity)
        workManager.enqueue(request)
        // Finished also covers failed work. The single() on the next line is what shows the
        // reminder was actually posted.
        settle { workManager.getWorkInfoById(request.id).get()?.state?.isFinished == true }
        val notification = shadowOf(activity.getSystemService(NotificationManager::class.java)).allNotifications.single()

        // Its tap reaches the running home screen, which opens the journey that the notification links.
        controller.newIntent(shadowOf(notification.contentIntent).savedIntent)
        // The tap's navigation happens on later looper turns, so the preview is awaited rather
        // than read at once.
        settle { host.childFragmentManager.primaryNavigationFragment is JourneyPreviewFragment }
        val preview = host.childFragmentManager.primaryNavigationFragment as JourneyPreviewFragment
        // 9 is checked in the arguments the navigation passed, so a wrong reading of the
        // notification's link shows up here.
        assertEquals(9, preview.requireArguments().getInt("journeyId"))
    }
}
