package com.jalvivo.bettermeditation.presentation.notifications

import affirmation.Affirmation
import android.os.Bundle
import app.auth3.AuthSession
import app.redux.action.AffirmationAction
import com.google.firebase.messaging.RemoteMessage
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito.`when`
import org.mockito.Mockito.mock
import org.mockito.Mockito.verify
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MeditationsMessagingServiceTest {

    // Created as the system creates it: its base injects it from the app's service component.
    private val service = Robolectric.buildService(MeditationsMessagingService::class.java).create().get()
    private val dispatched = service.actionDispatcher.actions.test()

    private fun push(vararg data: Pair<String, String>) = RemoteMessage(Bundle().apply {
        data.forEach { (key, value) -> putString(key, value) }
        putLong("google.sent_time", 1234L)
    })

    @Test
    fun a_onesignal_push_to_the_affirmation_deep_link_dispatches_the_affirmation() {
        service.onMessageReceived(push("title" to "Hi!", "alert" to "Relax.", "custom" to """{"u":"bttr-meditation://affirmation/"}"""))
        service.onMessageReceived(push("title" to "Hi!", "alert" to "Relax.", "custom" to """{"u":"bttr-meditation://plan"}"""))

        dispatched.assertValues(AffirmationAction.OnAffirmationReceived(Affirmation(0, 1234L, "Hi\nRelax", false)))
    }

    @Test
    fun an_intercom_push_goes_to_intercom_and_nothing_is_dispatched() {
        val session = mock(AuthSession::class.java)
        service.intercomWrapper = session
        val message = push("intercom_push_type" to "notification", "custom" to """{"u":"bttr-meditation://affirmation"}""")
        `when`(session.hasCredentials(message.data)).thenReturn(true)

        service.onMessageReceived(message)

        verify(session).storeCredentials(message.data)
        dispatched.assertNoValues()
    }
}
