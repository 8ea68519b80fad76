package com.jalvivo.bettermeditation.presentation.notifications.mapper

import affirmation.Affirmation
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RemoteMessagesMapperTest {

    // A data-only affirmation push: the text comes from the data keys ("alert" when "message" is
    // absent), and the affirmation's title is that text without punctuation, so the same text
    // always gives the same affirmation.
    @Test
    fun dataOnlyPushBecomesAnUnviewedAffirmationNamedByItsText() {
        val push = RemoteMessage(Bundle().apply {
            putString("title", "Hi!")
            putString("alert", "Relax.")
            putLong("google.sent_time", 1234L)
        })

        assertEquals(Affirmation(0, 1234L, "Hi\nRelax", false), RemoteMessagesMapper().mapToAffirmation(push))
    }
}
