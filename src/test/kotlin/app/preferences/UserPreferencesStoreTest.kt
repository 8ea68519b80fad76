/*
 * Checks UserPreferencesStore, which is built over two SharedPreferences files named "user" and
 * "global". clear() keeps the device-wide settings, and keys that were never set read as fixed
 * defaults.
 */
package app.preferences

import android.content.Context
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserPreferencesStoreTest {
    private val context = RuntimeEnvironment.getApplication()
    private val store = UserPreferencesStore(
        context.getSharedPreferences("user", Context.MODE_PRIVATE),
        context.getSharedPreferences("global", Context.MODE_PRIVATE)
    )

    @Test
    fun clearWipesUserSettingsAndKeepsDeviceWideOnes() {
        store.isIntercomUserLoggedIn = true
        store.localAaTestVariation = 2
        store.intercomToken = "token"
        store.markBusinessUserLimitShowed()

        store.clear()

        assertFalse(store.isIntercomUserLoggedIn)
        // -1 is what the variation reads once it is cleared.
        assertEquals(-1, store.localAaTestVariation)
        // The token and the limit flag count as device-wide, so clear() keeps them.
        assertEquals("token", store.intercomToken)
        assertTrue(store.isBusinessUserLimitShowed)
    }

    @Test
    fun unsetValuesReadAsTheirDefaultsAndCountersGrowByOne() {
        assertTrue(store.isFirstBreathShowed())
        assertTrue(store.isBreathHapticEnabled())
        assertEquals(10, store.playbackTimerMinutes)
        assertNull(store.intercomToken)

        store.incrementAssistantShortcutJourney()
        store.incrementAssistantShortcutJourney()
        // Two increments from the unset value give 2, so the counter starts at 0.
        assertEquals(2, store.getAssistantShortcutJourney())
    }
}
