/*
 * Starts the app from the launcher and waits for the welcome screen. It then marks the user as
 * loaded and onboarded and runs the discount reminder work through WorkManager. Finally it
 * delivers the posted notification's saved tap intent to the running activity and checks that
 * navigation lands on the subscription screen with the limited-offer source. The work and the
 * navigation both finish asynchronously, so a local settle helper pumps the main looper and polls
 * between steps.
 */
package com.jalvivo.bettermeditation.presentation.notifications

import android.app.Activity
import android.app.NotificationManager
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.redux.action.UserStatusAction
import app.user.model.Account
import app.user.model.User
import com.jalvivo.bettermeditation.redux.core.state.UserStatus
import backend.BackendStubServer
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.awaitWelcome
import com.jalvivo.bettermeditation.closeApp
import com.jalvivo.bettermeditation.presentation.notifications.workmanager.LocalPushDiscountReminderWorker
import com.jalvivo.bettermeditation.presentation.screens.home.HomeActivity
import com.jalvivo.bettermeditation.presentation.screens.subscription.SubscriptionFragment
import com.jalvivo.bettermeditation.redux.core.model.subscription.SubscriptionSource
import com.jalvivo.bettermeditation.startFromLauncher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DiscountReminderPushTest {

    companion object {
        /** The app's back end is read when the app starts, before the test. */
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // The value is discarded. Only the read matters, and it runs once per class, before
            // any test starts the app.
            BackendStubServer.url
        }
    }

    private var started: ActivityController<Activity>? = null

    @After
    fun closeTheApp() = closeApp(started)

    /**
     * Polls at most 200 rounds. Each round advances the main looper's clock by 50 ms and runs what
     * is due, then tests the condition, then sleeps 50 ms of real time so work on other threads
     * can move. That gives about 10 s of real waiting at most. On timeout it returns silently, so
     * the next line's lookup or assertion reports the failure.
     */
    private fun settle(until: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (until()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun theDiscountReminderReachesAnUnpaidUserAndItsTapOpensTheLimitedOffer() {
        started = startFromLauncher(null)
        val activity = started!!.get() as HomeActivity
        val host = activity.supportFragmentManager.findFragmentById(R.id.mainNavigationFragment) as NavHostFragment
        awaitWelcome(host)
        // The push comes after the onboarding, whose end marks the user as onboarded.
        activity.stateMachine.dispatch(UserStatusAction.UpdateUserStatus(
            UserStatus.Loaded(User(1, true, emptyList(), emptyList(), emptyList(), Account.GuestAccount), false)
        ))

        // The work that the onboarding schedules, built by the app's worker factory: the user has
        // bought nothing (the billing stand-in), so the discount push is posted.
        val request = OneTimeWorkRequest.from(LocalPushDiscountReminderWorker::class.java)
        val workManager = WorkManager.getInstance(activity)
        workManager.enqueue(request)
        // get() blocks on the returned future. A null info or an unfinished state keeps polling.
        // isFinished is also true for failed or cancelled work, so the single() below is what
        // proves a notification was posted.
        settle { workManager.getWorkInfoById(request.id).get()?.state?.isFinished == true }
        // single() throws unless exactly one notification exists, so a duplicate post fails here
        // too.
        val notification = shadowOf(activity.getSystemService(NotificationManager::class.java)).allNotifications.single()

        // Its tap opens the paywall with the limited offer.
        started!!.newIntent(shadowOf(notification.contentIntent).savedIntent)
        // newIntent hands the tap to the already running activity instead of creating a new one.
        // The resulting navigation runs on the main looper, hence the settle.
        settle { host.childFragmentManager.primaryNavigationFragment is SubscriptionFragment }
        val paywall = host.childFragmentManager.primaryNavigationFragment as SubscriptionFragment
        // The paywall reads its source from this argument key, so the check covers what the tapped
        // link passed through navigation.
        assertEquals(SubscriptionSource.LIMITED_OFFER, paywall.requireArguments().get("subscriptionSource"))
    }
}
