/*
 * Drives the mood reminder end to end under Robolectric. It seeds an earlier mood and a saved
 * reminder through the generated component, then replays a boot broadcast so an alarm gets
 * scheduled. It fires that alarm to post the notification and replays the notification's content
 * intent twice: first as a cold start, then as a new intent to the running activity. The `started`
 * field always holds the current start, so `host()` and `tracker()` read that activity and the
 * @After closes it. The test ends in the tracker's reminder dialog and checks that the saved time
 * is shown.
 */
package com.jalvivo.bettermeditation.moodtracker

import android.app.Activity
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Intent
import android.text.format.DateFormat
import androidx.compose.ui.semantics.SemanticsActions
import androidx.navigation.fragment.NavHostFragment
import app.reminder3.ReminderData
import app.strings.ResourceStrings
import backend.BackendStubServer
import com.jalvivo.bettermeditation.AppComponentImpl
import com.jalvivo.bettermeditation.MeditationApp
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.clickableWithText
import com.jalvivo.bettermeditation.closeApp
import com.jalvivo.bettermeditation.domain.moodtracker.model.MoodOption
import com.jalvivo.bettermeditation.layOut
import com.jalvivo.bettermeditation.moodtracker.screen.MoodTrackerFragment
import com.jalvivo.bettermeditation.presentation.screens.home.HomeActivity
import com.jalvivo.bettermeditation.pushesapi.models.ReminderNotificationId
import com.jalvivo.bettermeditation.reminder.mapper.DayOfWeekNameMapper
import com.jalvivo.bettermeditation.reminder.screen.ReminderDialogFragment
import com.jalvivo.bettermeditation.screenTexts
import com.jalvivo.bettermeditation.registerOnboardedBeforeStart
import com.jalvivo.bettermeditation.clickables
import com.jalvivo.bettermeditation.settle
import com.jalvivo.bettermeditation.startFromLauncher
import java.time.LocalTime
import java.time.OffsetDateTime
import kotlinx.coroutines.runBlocking
import mood.model.MoodEntity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class MoodReminderTapTest {

    companion object {
        /** The app's back end is read when the app starts, before the test. */
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // The value is discarded; only reading the property matters, once per class and before
            // any start.
            BackendStubServer.url
        }
    }

    private var started: ActivityController<Activity>? = null

    @After
    fun closeTheApp() = closeApp(started)

    /**
     * Throws if nothing has started yet or if the current activity is not a HomeActivity.
     */
    private fun host() = (started!!.get() as HomeActivity).supportFragmentManager.findFragmentById(R.id.mainNavigationFragment) as NavHostFragment

    /**
     * True only while the tracker is the nav host's primary fragment; any other fragment or none
     * gives false.
     */
    private fun tracker() = host().childFragmentManager.primaryNavigationFragment is MoodTrackerFragment

    // A mood reminder set for today at 17:21: each delivery of its alarm posts the notification, whose tap opens the
    // tracker at a cold start and in the running app; the tracker's reminder dialog, with today tapped off, shows the time.
    @Test
    fun theMoodRemindersTapOpensTheTrackerAtAColdStartAndInTheRunningApp() {
        val app = RuntimeEnvironment.getApplication() as MeditationApp
        val component = app.generatedComponent() as AppComponentImpl
        registerOnboardedBeforeStart()
        // The reminder's only day is today's weekday, which the dialog later looks up by its short
        // name.
        val today = OffsetDateTime.now().dayOfWeek
        runBlocking {
            // An earlier check-in: the tracker's first check-in shimmer, an endless animation, shows only without one.
            component.moodDatabaseProvider.get().moodDao().insertMood(MoodEntity(0, System.currentTimeMillis() - 3 * 86_400_000L, MoodOption.BAD, "", false))
            // Saved under the mood tracker's notification id, so the posted notification's tap
            // leads to the tracker.
            component.createReminderRepository().saveSleep(ReminderData(ReminderNotificationId.MOOD_TRACKER.id,
                "How are you feeling?", "Take a moment to check in with your mood.", LocalTime.of(17, 21), listOf(today)))
        }
        // Nothing is scheduled until this broadcast; the settle below waits for at least one
        // alarm.
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        settle { alarms.scheduledAlarms.isNotEmpty() }
        val notifications = app.getSystemService(NotificationManager::class.java)
        // Clears older notifications so the single() below sees only the newly posted one, then
        // returns the Intent held by the content PendingIntent, which is what a tap would start.
        fun deliverAndTap(): Intent {
            notifications.cancelAll()
            // single() fails unless exactly one alarm is scheduled; operation is nullable in the
            // shadow, hence `!!`.
            alarms.scheduledAlarms.single().operation!!.send()
            settle { notifications.activeNotifications.isNotEmpty() }
            return shadowOf(notifications.activeNotifications.single().notification.contentIntent).savedIntent
        }

        // The tap starts the app with the notification's link and extras.
        val tap = deliverAndTap()
        // Each extra is passed as its value's toString(), so a null extra arrives as the text
        // "null".
        started = startFromLauncher(tap.dataString, tap.extras!!.keySet().associateWith { tap.extras!!.get(it).toString() })
        settle { tracker() }
        assertTrue(tracker())

        // The cold start is closed before the second, plain launcher start, so only one activity
        // is live.
        closeApp(started)
        started = startFromLauncher(null)
        // Waits until the nav host shows any fragment before delivering the tap to the running
        // activity.
        settle { host().childFragmentManager.primaryNavigationFragment != null }
        // newIntent hands the tap to the existing activity instead of creating a new one.
        started!!.newIntent(deliverAndTap())
        settle { tracker() }
        assertTrue(tracker())

        // The toolbar's reminder button, drawn last, opens the dialog on the reminder's day and time.
        val activity = started!!.get()
        clickables(activity.window.decorView).last().config[SemanticsActions.OnClick].action!!.invoke()
        settle { host().childFragmentManager.fragments.any { it is ReminderDialogFragment } }
        // single() fails if more than one reminder dialog is attached.
        val decor = host().childFragmentManager.fragments.filterIsInstance<ReminderDialogFragment>().single().requireDialog().window!!.decorView
        val day = DayOfWeekNameMapper(ResourceStrings(app)).mapToShortName(today)
        // The dialog has its own window, so its decor view is laid out on every poll before the
        // search.
        settle { layOut(decor); clickableWithText(decor, day) != null }
        clickableWithText(decor, day)!!.config[SemanticsActions.OnClick].action!!.invoke()
        // The expected text follows the device clock setting: 17:21 in 12-hour form is "05:21 PM".
        val time = if (DateFormat.is24HourFormat(app)) "17:21" else "05:21 PM"
        settle { layOut(decor); time in screenTexts(decor) }
        // The failure message lists the screen's texts, so a mismatch shows what was drawn.
        assertTrue(screenTexts(decor).toString(), time in screenTexts(decor))
    }
}
