/*
 * Checks that MomentMapperImpl locks a payable moment only for a user without a subscription, and
 * that it derives the duration fields from the entry's seconds.
 */
package app.moment3

import app.meditation.moment.MomentEntry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class MomentMapperImplTest {

    private val entry = MomentEntry(7, 2, true, "image", "audio", "Title", "About", 61.5, "#112233")

    @Test
    fun paidMomentIsLockedOnlyWithoutSubscriptionAndMinutesRoundUp() {
        val locked = MomentMapperImpl().mapMoment(entry, hasSubscription = false)
        assertTrue(locked.locked)
        // 61.5 s becomes 61 500 ms, and 61.5 / 60 ≈ 1.03 minutes rounds up to 2.
        assertEquals(61_500L, locked.durationMillis)
        assertEquals(2, locked.durationMinutes)
        assertEquals("image", locked.imageUrl)

        assertFalse(MomentMapperImpl().mapMoment(entry, hasSubscription = true).locked)
        assertFalse(MomentMapperImpl().mapMoment(entry.copy(payable = false), hasSubscription = false).locked)
    }
}
