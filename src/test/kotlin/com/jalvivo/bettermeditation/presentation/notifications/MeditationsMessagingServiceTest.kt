/*
 * Exercises the messaging service as Robolectric creates it, through onMessageReceived,
 * handleIntent and onNewToken. For each entry point the test watches the effect it should have.
 * That is the actions the service dispatches, the notifications posted to NotificationManager,
 * calls on a mocked auth session, or the stored preferences. Each test gets a fresh service and a
 * fresh subscription to its dispatcher, so the recorded actions belong to that test alone.
 */
package com.jalvivo.bettermeditation.presentation.notifications

import affirmation.Affirmation
import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import android.os.Process
import app.auth3.AuthSession
import app.redux.action.AffirmationAction
import com.google.firebase.messaging.RemoteMessage
import com.jalvivo.bettermeditation.AppComponentImpl
import com.jalvivo.bettermeditation.MeditationApp
import com.jalvivo.bettermeditation.presentation.screens.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito.`when`
import org.mockito.Mockito.mock
import org.mockito.Mockito.verify
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MeditationsMessagingServiceTest {

    // Created as the system creates it: its base injects it from the app's service component.
    private val service = Robolectric.buildService(MeditationsMessagingService::class.java).create().get()
    /**
     * Subscribed before any push, so every action dispatched during the test is recorded for
     * assertValues and assertNoValues.
     */
    private val dispatched = service.actionDispatcher.actions.test()

    /**
     * Each pair becomes a string extra. The sent time is fixed at 1234 so the expected
     * affirmation's time is known in advance.
     */
    private fun push(vararg data: Pair<String, String>) = RemoteMessage(Bundle().apply {
        data.forEach { (key, value) -> putString(key, value) }
        putLong("google.sent_time", 1234L)
    })

    @Test
    fun a_onesignal_push_to_the_affirmation_deep_link_dispatches_the_affirmation() {
        service.onMessageReceived(push("title" to "Hi!", "alert" to "Relax.", "custom" to """{"u":"bttr-meditation://affirmation/"}"""))
        // A custom link to another path dispatches nothing, so exactly one action is expected
        // below.
        service.onMessageReceived(push("title" to "Hi!", "alert" to "Relax.", "custom" to """{"u":"bttr-meditation://plan"}"""))

        // Title and alert are joined by a newline with punctuation dropped: "Hi!" and "Relax."
        // become "Hi\nRelax".
        dispatched.assertValues(AffirmationAction.OnAffirmationReceived(Affirmation(0, 1234L, "Hi\nRelax", false)))
    }

    @Test
    fun an_intercom_push_goes_to_intercom_and_nothing_is_dispatched() {
        val session = mock(AuthSession::class.java)
        service.intercomWrapper = session
        val message = push("intercom_push_type" to "notification", "custom" to """{"u":"bttr-meditation://affirmation"}""")
        // Stubbed for this message's data map. Mockito matches the argument by equality, so the
        // session claims this push.
        `when`(session.hasCredentials(message.data)).thenReturn(true)

        service.onMessageReceived(message)

        verify(session).storeCredentials(message.data)
        // The push is consumed by the session even though its custom link points at the
        // affirmation.
        dispatched.assertNoValues()
    }

    @Test
    fun a_notification_push_while_the_app_is_in_the_background_is_shown_and_its_tap_opens_the_link_on_the_home_screen() {
        // The app's process is in the background: the push's notification part is shown instead of handed to the app.
        shadowOf(service.getSystemService(ActivityManager::class.java)).setProcesses(listOf(ActivityManager.RunningAppProcessInfo().apply {
            processName = service.packageName
            pid = Process.myPid()
            // A cached process counts as not in the foreground.
            importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
        }))
        // handleIntent is the library's entry for a received intent. The gcm.n.* keys carry the
        // notification part, which is shown as a notification rather than passed to
        // onMessageReceived.
        service.handleIntent(Intent("com.google.android.c2dm.intent.RECEIVE").putExtras(push(
            "gcm.n.e" to "1", "gcm.n.title" to "Relax", "gcm.n.body" to "Your journey waits.",
            "gcm.n.link_android" to "bttr-meditation://journey?contentId=1"
        ).toIntent()))

        val shown = shadowOf(service.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Relax", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        // The saved intent is what a tap would launch, so its data must be the push's link.
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals("bttr-meditation://journey?contentId=1", tap.dataString)
        // Resolving against the manifest shows the link's scheme is routed to HomeActivity.
        assertEquals(HomeActivity::class.java.name, service.packageManager.resolveActivity(tap, 0)!!.activityInfo.name)
        // Showing the notification must not also dispatch an affirmation or other action.
        dispatched.assertNoValues()
    }

    @Test
    fun a_refreshed_push_token_is_kept_for_intercom() {
        service.onNewToken("token-2")

        // Intercom's registration sends the kept token once the SDK is opened.
        val component = (service.application as MeditationApp).generatedComponent() as AppComponentImpl
        // Only storage is checked: the token must be readable from preferences after onNewToken.
        assertEquals("token-2", component.preferencesProvider.get().intercomToken)
    }
}
