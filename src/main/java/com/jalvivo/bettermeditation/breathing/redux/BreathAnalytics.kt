/*
 * Sends a breath-screen close-tap event to analytics, choosing the event class that matches the
 * breath's source and passing the breath name and result into it.
 */
package com.jalvivo.bettermeditation.breathing.redux

import analytics.events2.BreathScreenCloseTapEvent
import com.jalvivo.bettermeditation.Analytics
import com.jalvivo.bettermeditation.redux.core.state.BreathSource
import analytics.events3.BreathScreenCloseTapEvent as DemoBreathScreenCloseTapEvent
import app.analytics.events.BreathScreenCloseTapEvent as HomeBreathScreenCloseTapEvent

class BreathAnalytics(
    val analytics: Analytics
) {

    fun trackBreathEvent(breathSource: BreathSource, breathName: String, result: String) {
        // Any source other than HOME, BREATH or DEMO_BREATH falls to the else branch, and no event
        // is sent.
        when (breathSource) {
            BreathSource.HOME ->
                HomeBreathScreenCloseTapEvent(breathName, result)
                    .run(analytics::onEvent)
            BreathSource.BREATH ->
                BreathScreenCloseTapEvent(breathName, result)
                    .run(analytics::onEvent)
            // Only the demo event also records the source's time, converted to a string.
            BreathSource.DEMO_BREATH ->
                DemoBreathScreenCloseTapEvent(breathName, result, breathSource.time.toString())
                    .run(analytics::onEvent)
            else -> Unit
        }
    }
}
