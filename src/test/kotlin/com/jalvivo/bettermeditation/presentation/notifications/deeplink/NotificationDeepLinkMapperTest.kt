/*
 * Builds the notification deep-link mapper from real feature mappers, backed by the app's string
 * resources and two SharedPreferences files. It checks that a journey link with local-notification
 * extras maps to trial content. It also checks that breaking any one of those conditions makes the
 * mapper return null.
 */
package com.jalvivo.bettermeditation.presentation.notifications.deeplink

import android.content.Context
import app.preferences.UserPreferencesStore
import app.strings.ResourceStrings
import com.jalvivo.bettermeditation.affirmation.deeplink.AffirmationDeepLinkMapper
import com.jalvivo.bettermeditation.breathing.deeplink.BreathDeepLinkMapper
import com.jalvivo.bettermeditation.discovery.deeplink.JourneyDeepLink
import com.jalvivo.bettermeditation.discovery.deeplink.JourneyDeepLinkMapper
import com.jalvivo.bettermeditation.discovery.deeplink.MomentDeepLinkMapper
import com.jalvivo.bettermeditation.moodtracker.deeplinks.MoodTrackerDeepLinkMapper
import com.jalvivo.bettermeditation.presentation.common.navigation.redux.deeplink.mapper.NavigationExternalDeepLinkMapper
import com.jalvivo.bettermeditation.presentation.purchase.deeplink.SubscriptionDeepLinkMapper
import com.jalvivo.bettermeditation.presentation.screens.sounds.deeplink.SoundsDeepLinkMapper
import com.jalvivo.bettermeditation.sleep.deeplink.SleepDeepLinkMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// A tapped local notification opens the app with the extras that the notification helper puts in its
// intent (title, message, local, id) and the link as data; the id picks the kind of content.
@RunWith(RobolectricTestRunner::class)
class NotificationDeepLinkMapperTest {
    private val context = RuntimeEnvironment.getApplication()
    private val strings = ResourceStrings(context)
    /**
     * Every feature mapper gets the same strings. The breath mapper also gets the preferences
     * store built over the "user" and "global" files.
     */
    private val mapper = NotificationDeepLinkMapper(
        NavigationExternalDeepLinkMapper(
            AffirmationDeepLinkMapper(strings),
            BreathDeepLinkMapper(
                strings,
                UserPreferencesStore(
                    context.getSharedPreferences("user", Context.MODE_PRIVATE),
                    context.getSharedPreferences("global", Context.MODE_PRIVATE)
                )
            ),
            JourneyDeepLinkMapper(strings),
            MomentDeepLinkMapper(strings),
            SleepDeepLinkMapper(strings),
            SoundsDeepLinkMapper(strings),
            SubscriptionDeepLinkMapper(strings),
            MoodTrackerDeepLinkMapper(strings)
        )
    )
    private val url = "bttr-meditation://journey?contentId=9"

    @Test
    fun tappedTrialReminderOpensItsJourneyOnlyWhenLocalWithText() {
        // The id arrives as the string "144" and is expected back as the Int 144 inside the
        // content.
        val extras = mapOf("title" to "Trial", "message" to "Ends soon", "local" to "true", "id" to "144")

        // The content wraps the journey link parsed from contentId=9 with the id, title and
        // message from the extras.
        assertEquals(
            NotificationContent.Trial(JourneyDeepLink.Journey(9, url), 144, "Trial", "Ends soon"),
            mapper.mapToDeepLink(url, extras)
        )
        // Each null case changes one extra only: the "local" flag removed, the message emptied, or
        // the id set to 143.
        assertNull(mapper.mapToDeepLink(url, extras - "local"))
        assertNull(mapper.mapToDeepLink(url, extras + ("message" to "")))
        assertNull(mapper.mapToDeepLink(url, extras + ("id" to "143")))
    }
}
