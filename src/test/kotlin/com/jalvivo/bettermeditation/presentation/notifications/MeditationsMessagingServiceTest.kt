package com.jalvivo.bettermeditation.presentation.notifications

import action.ActionDispatcher
import affirmation.Affirmation
import android.os.Bundle
import app.auth3.AuthSession
import app.redux.action.AffirmationAction
import app.strings.AssetStringResolver
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.jalvivo.bettermeditation.presentation.notifications.mapper.RemoteMessagesMapper
import json.assets.JsonListParser
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito.`when`
import org.mockito.Mockito.mock
import org.mockito.Mockito.verify
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The fields are set as the service component's injectMessagingService sets them.
@RunWith(RobolectricTestRunner::class)
class MeditationsMessagingServiceTest {

    private val session = mock(AuthSession::class.java)
    private val dispatcher = ActionDispatcher()
    private val dispatched = dispatcher.actions.test()
    private val service = Robolectric.buildService(MeditationsMessagingService::class.java).get().also {
        it.intercomWrapper = session
        it.actionDispatcher = dispatcher
        it.remoteMessagesMapper = RemoteMessagesMapper()
        it.jsonProvider = JsonListParser(Gson(), AssetStringResolver(RuntimeEnvironment.getApplication()))
    }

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
        val message = push("intercom_push_type" to "notification", "custom" to """{"u":"bttr-meditation://affirmation"}""")
        `when`(session.hasCredentials(message.data)).thenReturn(true)

        service.onMessageReceived(message)

        verify(session).storeCredentials(message.data)
        dispatched.assertNoValues()
    }
}
