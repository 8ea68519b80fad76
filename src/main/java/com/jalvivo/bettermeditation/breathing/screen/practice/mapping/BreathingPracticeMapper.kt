/*
 * Turns the store's breathing state into what the practice screen and its title show.
 * mapToViewState picks one screen state per status, using PhaseNameMapper for phase labels and the
 * two companion helpers for the countdown text and the mandala title. The helpers can also be
 * called on their own. Session durations are in seconds, as both the minute rounding and the time
 * formatter treat them.
 */
package com.jalvivo.bettermeditation.breathing.screen.practice.mapping

import app.breathing.BreathingState as PracticeState
import com.jalvivo.bettermeditation.interactor.remoteconfig.AlternativeMandalaConfig.TimelineMandala
import com.jalvivo.bettermeditation.interactor.remoteconfig.AlternativeMandalaConfig.Variant1Mandala
import com.jalvivo.bettermeditation.redux.core.state.BreathingPracticeStatus
import com.jalvivo.bettermeditation.redux.core.state.BreathingState
import kotlin.math.ceil
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class BreathingPracticeMapper(
    private val phaseNameMapper: PhaseNameMapper
) {
    /** What the practice screen shows for the store's breathing state: one state a status. */
    fun mapToViewState(state: BreathingState): PracticeState {
        // Without a loaded session every status yields Loading, so the branches below can read
        // session fields.
        val session = state.breathingSession ?: return PracticeState.Loading
        val warmingUpPhase = state.warmingUpState?.currentWarmingUpPhase
        // Seconds per breathing cycle, e.g. 140 s over 10 iterations gives 14; a zero iteration
        // count divides by 1 instead.
        val cycleDuration = session.sessionDuration / session.iterationsCount.coerceAtLeast(1)
        // Empty when no phase is active yet.
        val phaseName = state.currentPhase?.let(phaseNameMapper::phaseName).orEmpty()
        return when (state.status) {
            BreathingPracticeStatus.INITIAL -> PracticeState.Loading
            // The duration is shown in whole minutes rounded up, e.g. 90 s gives 2. The last flag
            // is true only for the timeline mandala config.
            BreathingPracticeStatus.IDLE -> PracticeState.BreathingSessionDataLoadedState(
                session.name, ceil(session.sessionDuration / 60f).toInt(), formatTitle(state), session.mandalaColor,
                state.mandalaConfig == TimelineMandala
            )
            // Both statuses show the warm-up total, the sum of all warm-up phase durations.
            BreathingPracticeStatus.ADJUSTING_MANDALA, BreathingPracticeStatus.WARMING_UP_STARTED ->
                PracticeState.WarmingUpStartedState(
                    formatTitle(state), warmingUpPhase?.let(phaseNameMapper::phaseName).orEmpty(),
                    session.warmingUpInfo.phases.sumOf { it.duration }
                )
            BreathingPracticeStatus.WARMING_UP_PHASE_CHANGED ->
                PracticeState.WarmingUpPhaseChangedState(warmingUpPhase?.let(phaseNameMapper::phaseName).orEmpty())
            // On a tick only the countdown text changes, whether warming up or breathing.
            BreathingPracticeStatus.WARMING_UP_PHASE_UPDATED, BreathingPracticeStatus.PHASE_UPDATED ->
                PracticeState.PhaseUpdatedState(formatRemainingTime(state))
            // STARTED and PHASE_CHANGED need currentPhase set; a null phase throws here.
            BreathingPracticeStatus.STARTED -> PracticeState.ActiveBreathingStartedState(
                state.currentPhase!!, phaseName, formatRemainingTime(state), formatTitle(state), cycleDuration
            )
            BreathingPracticeStatus.PHASE_CHANGED ->
                PracticeState.PhaseChangedState(state.currentPhase!!, phaseName, formatRemainingTime(state))
            BreathingPracticeStatus.PAUSED, BreathingPracticeStatus.PAUSED_ON_WARM_UP -> PracticeState.Paused
            // The share of the current cycle already breathed, e.g. 21 s into 14-s cycles gives 0.5.
            BreathingPracticeStatus.RESUMED ->
                PracticeState.ResumedState((state.sessionSpentTime % cycleDuration.coerceAtLeast(1)) / cycleDuration.coerceAtLeast(1).toFloat())
            BreathingPracticeStatus.FINISHED -> PracticeState.Stopped
        }
    }

    companion object {
        /**
         * Shows remaining time as m:ss, or as h:mm:ss once an hour or more is left. One second is
         * taken off first, so a 300 s session with none spent shows 4:59, and 3700 s left shows
         * 1:01:39. A loaded session is required, since the session is read with !!.
         */
        fun formatRemainingTime(state: BreathingState): String {
            val breathingSession = state.breathingSession!!
            val totalDuration = breathingSession.sessionDuration
            val durationLeft = totalDuration - state.sessionSpentTime
            val millis = TimeUnit.SECONDS.toMillis(durationLeft - 1L)
            val simpleDateFormat: SimpleDateFormat = if (millis / 3600000 > 0) {
                SimpleDateFormat("h:mm:ss", Locale.US)
            } else {
                SimpleDateFormat("m:ss", Locale.US)
            }
            // The seconds are formatted as an instant after the epoch, so GMT keeps the local
            // time-zone offset out of the clock fields.
            simpleDateFormat.timeZone = TimeZone.getTimeZone("GMT")
            return simpleDateFormat.format(millis)
        }

        /**
         * Builds the mandala asset name from the session's folder. When Variant1Mandala is
         * configured it adds an underscore and Variant1Mandala.value. The result is empty when
         * there is no session or folder.
         */
        fun formatTitle(state: BreathingState): String {
            val breathingSession = state.breathingSession
            val folder = breathingSession?.mandalaFolder ?: return ""

            val newFileName = when (state.mandalaConfig) {
                is Variant1Mandala -> "_" + Variant1Mandala.value
                else -> ""
            }

            return folder + newFileName
        }
    }
}
