/*
 * Forwards the name of a started sleep meditation to the analytics sink as one SleepStartTapEvent.
 */
package com.jalvivo.bettermeditation.sleep.redux

import com.jalvivo.bettermeditation.Analytics
import app.analytics.sleep.SleepStartTapEvent

class SleepAnalytics(val analytics: Analytics) {

    fun trackMeditation(
        meditationName: String,
    ) {
        analytics.onEvent(
            event = SleepStartTapEvent(
                sleepName = meditationName,
            )
        )
    }
}
