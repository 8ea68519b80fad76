/*
 * Checks the player's buffering policy by asking the load control built by ExoLoadControlProvider
 * whether to keep loading or to start playback, using buffered durations in microseconds.
 */
package com.jalvivo.bettermeditation.discovery.screen.discovery

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.MediaSource.MediaPeriodId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExoLoadControlProviderTest {

    @Test
    fun playerBuffersBetween15And110SecondsAndStartsAfterOneAndAHalf() {
        val loadControl = ExoLoadControlProvider.createLoadControl()
        // Each allocation is 2 MiB, which is 2,097,152 bytes.
        assertEquals(1024 * 1024 * 2, loadControl.allocator.individualAllocationLength)
        // With 10 s buffered, below the 15 s floor, loading goes on. At 111 s, just past the 110 s
        // ceiling, it stops.
        assertTrue(loadControl.shouldContinueLoading(0, 10_000_000, 1f))
        assertFalse(loadControl.shouldContinueLoading(0, 111_000_000, 1f))
        val period = MediaPeriodId(Any())
        // Buffered durations are in microseconds. 1 s is under the 1.5 s start threshold, 2 s is
        // over it, and the same 2 s is not enough while rebuffering (the fifth argument).
        assertFalse(loadControl.shouldStartPlayback(Timeline.EMPTY, period, 1_000_000, 1f, false, C.TIME_UNSET))
        assertTrue(loadControl.shouldStartPlayback(Timeline.EMPTY, period, 2_000_000, 1f, false, C.TIME_UNSET))
        assertFalse(loadControl.shouldStartPlayback(Timeline.EMPTY, period, 2_000_000, 1f, true, C.TIME_UNSET))
    }
}
