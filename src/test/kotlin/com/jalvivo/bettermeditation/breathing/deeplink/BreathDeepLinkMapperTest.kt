/*
 * Checks how BreathDeepLinkMapper turns link strings into DeepLink values. A breath link, with or
 * without a trailing slash, becomes a Notification holding the link unchanged. Any other link
 * becomes the first-breath demo link while the first breath is pending, and null once the
 * preferences record it as completed.
 */
package com.jalvivo.bettermeditation.breathing.deeplink

import android.content.Context
import app.preferences.UserPreferencesStore
import app.strings.ResourceStrings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BreathDeepLinkMapperTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Real preferences over two private SharedPreferences files, so markFirstBreathCompleted below
     * changes what the same mapper reads.
     */
    private val preferences = UserPreferencesStore(
        context.getSharedPreferences("user", Context.MODE_PRIVATE),
        context.getSharedPreferences("global", Context.MODE_PRIVATE)
    )
    private val mapper = BreathDeepLinkMapper(ResourceStrings(context), preferences)

    @Test
    fun breathLinksOpenBreathingAndOtherLinksOfferTheFirstBreathOnlyWhileItIsPending() {
        assertEquals(DeepLink.Notification("bttr-meditation://breath"), mapper.mapToDeepLink("bttr-meditation://breath"))
        assertEquals(DeepLink.Notification("bttr-meditation://breath/"), mapper.mapToDeepLink("bttr-meditation://breath/"))
        assertEquals(
            DeepLink.DemoBreathDeepLink("bttr-meditation://breath/first"),
            mapper.mapToDeepLink("bttr-meditation://sleeps")
        )

        preferences.markFirstBreathCompleted()

        assertNull(mapper.mapToDeepLink("bttr-meditation://sleeps"))
    }
}
