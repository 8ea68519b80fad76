/*
 * Runs the app from its launcher activity and follows an analytics event from before consent until
 * a consent broadcast releases it. A Timber tree collects every log message, the store's states
 * are recorded, and a polling helper drives the main looper until each expected change appears.
 */
package com.jalvivo.bettermeditation.initializers

import android.content.Intent
import android.os.Looper
import app.redux.action.UserStatusAction
import com.jalvivo.bettermeditation.AppComponentImpl
import com.jalvivo.bettermeditation.MeditationApp
import com.jalvivo.bettermeditation.domain.user.model.user.AgreementState
import com.jalvivo.bettermeditation.presentation.screens.home.HomeActivity
import com.jalvivo.bettermeditation.redux.core.state.Category
import com.jalvivo.bettermeditation.redux.core.state.Status
import com.jalvivo.bettermeditation.startFromLauncher
import java.util.Collections
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class ActivityInitializersTest {

    // The launcher's activity runs its initializers: events wait while the user has given no
    // consent, and OneTrust's broadcast that allows the performance category (Amplitude) sends them.
    @Test
    fun eventsQueueUntilTheUsersConsentThenReachTheTrackers() {
        // The list is synchronized so that messages logged from other threads can be added while
        // the test reads it.
        val logs = Collections.synchronizedList(mutableListOf<String>())
        val tree = object : Timber.Tree() {
            // Every log message is kept, whatever its priority or tag.
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { logs += message }
        }
        Timber.plant(tree)
        // The tree is uprooted in finally so that it does not collect logs in later tests, even
        // after a failed assertion.
        try {
            val activity = startFromLauncher(null).get() as HomeActivity
            // The analytics provider is reached through the app's generated component, the same
            // object the initializers use.
            val analytics = ((activity.application as MeditationApp).generatedComponent() as AppComponentImpl).analyticsProvider.get()
            // Every emitted state is recorded, so the check below also sees states already
            // replaced.
            val states = activity.stateMachine.stateFlowable.test()
            // This event is sent while no consent exists yet; it is expected in the logs only
            // after consent.
            analytics.trackEvent("test", "queued_before_consent", emptyMap())

            // The onboarding's accept stores the agreement; with no consent every tracker stays off.
            activity.stateMachine.dispatch(UserStatusAction.AgreementRetry)
            awaitTrue { states.values().any { it.userState.agreementState == AgreementState.Accepted } }
            assertFalse(analytics.ready)
            // The text "Action : queued_before_consent" is how a sent event shows in the logs, so
            // its absence means the event is still held back.
            assertTrue(logs.none { "Action : queued_before_consent" in it })

            // The broadcast's action is the performance category's id, it is limited to the app's
            // own package, and it carries the enabled status as its consent extra.
            activity.sendBroadcast(
                Intent(Category.Performance.id).setPackage(activity.packageName)
                    .putExtra("OT_CONSENT_STATUS", Status.Enabled.id)
            )
            awaitTrue { analytics.ready }
            // Once the analytics side is ready, the held event reaches the log.
            assertTrue(logs.any { "Action : queued_before_consent" in it })
        } finally {
            Timber.uproot(tree)
        }
    }

    /**
     * Polls up to 100 times: each round checks the condition, runs the main looper's queued work
     * and waits 50 ms, about 5 s in all. The final assertTrue makes a timeout fail the test.
     */
    private fun awaitTrue(condition: () -> Boolean) {
        repeat(100) {
            if (condition()) return
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertTrue(condition())
    }
}
