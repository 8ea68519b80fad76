/*
 * Checks that the sleep deep link mapper claims the sleep URL with or without a trailing slash,
 * gives back the same URL, and returns null for a longer path that only starts with it.
 */
package com.jalvivo.bettermeditation.sleep.deeplink

import app.strings.ResourceStrings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SleepDeepLinkMapperTest {
    private val mapper = SleepDeepLinkMapper(ResourceStrings(RuntimeEnvironment.getApplication()))

    @Test
    fun onlyTheSleepLinksAreClaimedAndKeepTheirUrl() {
        assertEquals("bttr-meditation://sleep", mapper.mapToDeepLink("bttr-meditation://sleep")?.clear())
        assertEquals("bttr-meditation://sleep/", mapper.mapToDeepLink("bttr-meditation://sleep/")?.clear())
        // A pure prefix match would accept this, so the null pins a match on the whole path
        // segment.
        assertNull(mapper.mapToDeepLink("bttr-meditation://sleeps"))
    }
}
