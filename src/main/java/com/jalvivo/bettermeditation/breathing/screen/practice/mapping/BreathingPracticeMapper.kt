package com.jalvivo.bettermeditation.breathing.screen.practice.mapping

import com.jalvivo.bettermeditation.interactor.remoteconfig.AlternativeMandalaConfig.Variant1Mandala
import com.jalvivo.bettermeditation.redux.core.state.BreathingState
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class BreathingPracticeMapper(
    private val phaseNameMapper: PhaseNameMapper
) {
    companion object {
        fun formatRemainingTime(state: BreathingState): String {
            // Throws when no session is set, so callers must check before calling.
            val breathingSession = state.breathingSession!!
            val totalDuration = breathingSession.sessionDuration
            val durationLeft = totalDuration - state.sessionSpentTime
            // One second is taken off before formatting, so 90 seconds left shows "1:29".
            val millis = TimeUnit.SECONDS.toMillis(durationLeft - 1L)
            val simpleDateFormat: SimpleDateFormat = if (millis / 3600000 > 0) {
                SimpleDateFormat("h:mm:ss", Locale.US)
            } else {
                SimpleDateFormat("m:ss", Locale.US)
            }
            // GMT makes the millis render as a plain duration without a local offset.
            simpleDateFormat.timeZone = TimeZone.getTimeZone("GMT")
            return simpleDateFormat.format(millis)
        }

        fun formatTitle(state: BreathingState): String {
            val breathingSession = state.breathingSession
            val folder = breathingSession?.mandalaFolder ?: return ""

            // Only Variant1Mandala adds a suffix, joined to the folder with an underscore.
            val newFileName = when (state.mandalaConfig) {
                is Variant1Mandala -> "_" + Variant1Mandala.value
                else -> ""
            }

            return folder + newFileName
        }
    }
}
