/*
 * Checks that BreathAnalytics sends a different BreathScreenCloseTapEvent class for each
 * BreathSource. The three classes share a name and are told apart by the import aliases. Only the
 * demo's event carries the source's time, passed as the string "30".
 */
package com.jalvivo.bettermeditation.breathing.redux

import com.jalvivo.bettermeditation.Analytics
import com.jalvivo.bettermeditation.redux.core.state.BreathSource
import org.junit.Test
import org.mockito.Mockito.mock
import org.mockito.Mockito.verify
import org.mockito.Mockito.verifyNoMoreInteractions
import analytics.events2.BreathScreenCloseTapEvent as BreathCloseEvent
import analytics.events3.BreathScreenCloseTapEvent as DemoCloseEvent
import app.analytics.events.BreathScreenCloseTapEvent as HomeCloseEvent

class BreathAnalyticsTest {
    @Test
    fun eachSourceSendsItsOwnCloseEventAndOnlyTheDemoCarriesItsTime() {
        val tracker = mock(Analytics::class.java)
        val breathAnalytics = BreathAnalytics(tracker)
        // time is a field on the enum constant and so outlives this test; it is set here and put
        // back to -1 in finally even if a call throws.
        BreathSource.DEMO_BREATH.time = 30
        try {
            breathAnalytics.trackBreathEvent(BreathSource.HOME, "Calm", "finished")
            breathAnalytics.trackBreathEvent(BreathSource.BREATH, "Calm", "closed")
            breathAnalytics.trackBreathEvent(BreathSource.DEMO_BREATH, "Calm", "closed")
        } finally {
            BreathSource.DEMO_BREATH.time = -1
        }
        verify(tracker).onEvent(HomeCloseEvent("Calm", "finished"))
        verify(tracker).onEvent(BreathCloseEvent("Calm", "closed"))
        verify(tracker).onEvent(DemoCloseEvent("Calm", "closed", "30"))
        verifyNoMoreInteractions(tracker)
    }
}
