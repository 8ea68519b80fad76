/*
 * Computes the next breathing state from the current one and a breathing action, without side
 * effects. It moves a status through a fixed path: an opened screen resets to INITIAL, loaded
 * details give IDLE, StartWarmingUp gives WARMING_UP_STARTED, and each tick advances the warm-up
 * phases, then the main phases, until FINISHED. Pause and resume switch between running and paused
 * statuses, and the middleware starts or stops the timer from the result. Time is counted in
 * ticks, and any action without a case returns the state unchanged.
 */
package com.jalvivo.bettermeditation.breathing.redux

import app.redux.action.BreathingAction
import com.jalvivo.bettermeditation.redux.core.state.BreathingPracticeStatus
import com.jalvivo.bettermeditation.redux.core.state.BreathingState
import com.jalvivo.bettermeditation.redux.core.state.VoicePromptsOption
import com.jalvivo.bettermeditation.redux.core.state.WarmingUpState

class BreathingReducer : (BreathingState, BreathingAction) -> BreathingState {

    /**
     * Every case returns a copy of the state, or the same instance when nothing applies; fields a
     * case does not name keep their values.
     */
    override fun invoke(state: BreathingState, action: BreathingAction): BreathingState {
        return when (action) {
            is BreathingAction.SessionDetailsLoaded -> {
                state.copy(
                    breathingSession = action.breathingSession,
                    status = BreathingPracticeStatus.IDLE
                )
            }
            is BreathingAction.BreathingPracticeScreenOpened -> {
                // All progress is cleared so a reopened practice starts fresh.
                // currentPhasePosition -1 and a null currentPhase mean no main phase has begun,
                // and the session stays null until SessionDetailsLoaded. Sound, haptic and
                // voice-prompt settings are not reset here; InitialSettingsLoaded sets them.
                state.copy(
                    breathingSession = null,
                    warmingUpState = null,
                    sessionSpentTime = 0,
                    phaseSpentTime = 0,
                    currentPhasePosition = -1,
                    currentPhase = null,
                    status = BreathingPracticeStatus.INITIAL,
                    source = action.breathSource
                )
            }
            is BreathingAction.InitialSettingsLoaded -> {
                state.copy(
                    muteSound = action.soundMute,
                    enableHaptic = action.hapticEnabled,
                    isHapticSupported = action.isHapticSupported,
                    voicePrompts = action.voicePrompts
                )
            }
            is BreathingAction.StartSessionTime -> {
                state.copy(sessionStartTime = action.sessionStartTime)
            }
            // Ticks only advance a running practice or warm-up.
            BreathingAction.TimerTicked -> {
                // Statuses outside this list return the same state: INITIAL, IDLE, PAUSED,
                // PAUSED_ON_WARM_UP, ADJUSTING_MANDALA and FINISHED. A tick that arrives after the
                // timer was told to stop therefore changes nothing.
                if (state.status !in listOf(
                        BreathingPracticeStatus.PHASE_CHANGED,
                        BreathingPracticeStatus.PHASE_UPDATED,
                        BreathingPracticeStatus.STARTED,
                        BreathingPracticeStatus.RESUMED,
                        BreathingPracticeStatus.WARMING_UP_STARTED,
                        BreathingPracticeStatus.WARMING_UP_PHASE_CHANGED,
                        BreathingPracticeStatus.WARMING_UP_PHASE_UPDATED
                    )) {
                    return state
                }
                val breathingSession = state.breathingSession
                when (state.status) {
                    BreathingPracticeStatus.WARMING_UP_STARTED,
                    BreathingPracticeStatus.WARMING_UP_PHASE_CHANGED,
                    BreathingPracticeStatus.WARMING_UP_PHASE_UPDATED -> {
                        // A warm-up status requires a warm-up state with a current phase.
                        // StartWarmingUp and a resume from PAUSED_ON_WARM_UP set both, and !!
                        // throws if either is missing.
                        val warmingUpState = state.warmingUpState!!

                        val currentWarmingUpPhase = warmingUpState.currentWarmingUpPhase!!
                        val currentWarmingUpPhaseDuration = currentWarmingUpPhase.duration
                        val warmingUpPhaseSpentTime = warmingUpState.warmingUpPhaseSpentTime
                        val warmingUpTotalSpentTime = warmingUpState.warmingUpTotalSpentTime

                        // A phase ends on the tick where at most one tick remains. With duration
                        // 3: spent 0 becomes 1, spent 1 becomes 2, and at spent 2 the remainder is
                        // 1, so the phase advances, three ticks in all. A duration of 0 or 1
                        // advances on its first tick. The total grows on every tick, the advancing
                        // one included.
                        return if ((currentWarmingUpPhaseDuration - warmingUpPhaseSpentTime) <= 1) {

                            val warmingUpPhases = breathingSession!!.warmingUpInfo.phases
                            // The position is found by walking the list with the ticks spent before
                            // this phase, so a repeated phase resolves to its own occurrence. If no
                            // match is found, indexOf is used, and a phase not in the list gives -1,
                            // so the next position is 0.
                            val phaseStartTime = (warmingUpTotalSpentTime - warmingUpPhaseSpentTime).toLong()
                            var elapsedTime = 0L
                            var currentWarmingUpPhasePosition = -1
                            // For example, take warm-up phases with durations 4, 2 and 4 where the
                            // first and third are equal. On the third phase the total is 6 and the
                            // phase has spent 0 ticks, so its start is 6. The walk passes index 0
                            // (elapsed 0) and index 1 (elapsed 4) and matches index 2 at 6.
                            // indexOf would return 0 and loop the warm-up back to the second
                            // phase.
                            for ((index, phase) in warmingUpPhases.withIndex()) {
                                if (elapsedTime == phaseStartTime && phase == currentWarmingUpPhase) {
                                    currentWarmingUpPhasePosition = index
                                    break
                                }
                                // A phase always takes at least one tick, even with duration 0,
                                // because the advancing tick is counted. The walk therefore adds
                                // at least 1 per phase to stay aligned with the total.
                                elapsedTime += maxOf(phase.duration.toLong(), 1L)
                            }
                            if (currentWarmingUpPhasePosition == -1) {
                                currentWarmingUpPhasePosition = warmingUpPhases.indexOf(currentWarmingUpPhase)
                            }
                            val nextWarmingUpPhasePosition = currentWarmingUpPhasePosition + 1
                            // So we finish with warming up and go to the first main phase.
                            if (nextWarmingUpPhasePosition > warmingUpPhases.lastIndex) {
                                // The tick that leaves the warm-up adds nothing to
                                // sessionSpentTime or phaseSpentTime. The first main phase starts
                                // from the values left by the screen-open reset. first() throws if
                                // the session has no main phases, and STARTED is a running status,
                                // so the next tick advances the main phase.
                                state.copy(
                                    warmingUpState = null,
                                    currentPhasePosition = 0,
                                    currentPhase = breathingSession.breathingPhases.first(),
                                    status = BreathingPracticeStatus.STARTED
                                )
                            } else {
                                // The next phase starts at 0 spent ticks, while the total keeps
                                // counting, which keeps the position walk above consistent.
                                val nextWarmingUpPhase = warmingUpPhases[nextWarmingUpPhasePosition]
                                state.copy(
                                    warmingUpState = WarmingUpState(
                                        currentWarmingUpPhase = nextWarmingUpPhase,
                                        warmingUpPhaseSpentTime = 0,
                                        warmingUpTotalSpentTime = warmingUpTotalSpentTime + 1
                                    ),
                                    status = BreathingPracticeStatus.WARMING_UP_PHASE_CHANGED
                                )
                            }
                        } else {
                            // Inside a phase both counters grow by one. The status becomes
                            // WARMING_UP_PHASE_UPDATED, so the middleware's voiceCuePhase no
                            // longer marks a phase start.
                            state.copy(
                                warmingUpState = WarmingUpState(
                                    currentWarmingUpPhase = currentWarmingUpPhase,
                                    warmingUpPhaseSpentTime = warmingUpPhaseSpentTime + 1,
                                    warmingUpTotalSpentTime = warmingUpTotalSpentTime + 1
                                ),
                                status = BreathingPracticeStatus.WARMING_UP_PHASE_UPDATED
                            )
                        }
                    }
                    else -> {
                        // The remaining running statuses reach here: STARTED, RESUMED,
                        // PHASE_CHANGED and PHASE_UPDATED. All of them require a currentPhase,
                        // which the end of the warm-up sets, and !! throws without one.
                        val currentPhase = state.currentPhase!!
                        val currentPhaseDuration = currentPhase.duration
                        val phaseSpentTime = state.phaseSpentTime
                        val sessionSpentTime = state.sessionSpentTime

                        // The same at-most-one-tick rule ends a main phase. sessionSpentTime
                        // counts each tick, including the tick that changes phase. It does not
                        // count the tick that finishes the session.
                        return if ((currentPhaseDuration - phaseSpentTime) <= 1) {
                            val currentPhasePosition = state.currentPhasePosition
                            val nextPhasePosition = currentPhasePosition + 1
                            val breathPhases = breathingSession!!.breathingPhases
                            // With three phases at positions 0 to 2, the last tick of position 2
                            // gives 3, which is not below 3, so the status becomes FINISHED. The
                            // position and currentPhase stay on the last phase, and the middleware
                            // stops the timer on this status.
                            if (nextPhasePosition >= breathPhases.size) {
                                state.copy(status = BreathingPracticeStatus.FINISHED)
                            } else {
                                state.copy(
                                    currentPhasePosition = nextPhasePosition,
                                    currentPhase = breathPhases[nextPhasePosition],
                                    phaseSpentTime = 0,
                                    sessionSpentTime = sessionSpentTime + 1,
                                    status = BreathingPracticeStatus.PHASE_CHANGED
                                )
                            }
                        } else {
                            state.copy(
                                    sessionSpentTime = sessionSpentTime + 1,
                                    phaseSpentTime = phaseSpentTime + 1,
                                    status = BreathingPracticeStatus.PHASE_UPDATED
                            )
                        }
                    }
                }
            }
            // Ticks are ignored while the mandala adjusts, because this status is not a running
            // one. A pause from here goes to PAUSED_ON_WARM_UP, and the resume that follows
            // restarts the warm-up.
            BreathingAction.StartMandalaAdjustment -> state.copy(status = BreathingPracticeStatus.ADJUSTING_MANDALA)
            is BreathingAction.StartWarmingUp -> {
                // A loaded session is required (!!), and first() throws on an empty warm-up list.
                // The counters take WarmingUpState's defaults for a fresh warm-up.
                val breathingSession = state.breathingSession!!
                val currentWarmingUpPhase = breathingSession.warmingUpInfo.phases.first()
                state.copy(
                    warmingUpState = WarmingUpState(currentWarmingUpPhase = currentWarmingUpPhase),
                    status = BreathingPracticeStatus.WARMING_UP_STARTED
                )
            }
            is BreathingAction.PauseBreathing -> {
                // Warm-up statuses and mandala adjustment pause into PAUSED_ON_WARM_UP. Otherwise
                // any state with a current main phase becomes PAUSED. INITIAL, IDLE and an
                // existing PAUSED_ON_WARM_UP have no current phase, so they stay unchanged.
                when {
                    state.status in arrayOf(
                        BreathingPracticeStatus.WARMING_UP_STARTED,
                        BreathingPracticeStatus.WARMING_UP_PHASE_UPDATED,
                        BreathingPracticeStatus.WARMING_UP_PHASE_CHANGED,
                        BreathingPracticeStatus.ADJUSTING_MANDALA
                    ) -> {
                        state.copy(status = BreathingPracticeStatus.PAUSED_ON_WARM_UP)
                    }
                    state.currentPhase != null -> state.copy(status = BreathingPracticeStatus.PAUSED)
                    else -> state
                }
            }
            BreathingAction.ResumeBreathing -> {
                when (state.status) {
                    // A paused warm-up does not continue where it stopped: it restarts from the
                    // first warm-up phase with a new WarmingUpState, and the earlier warm-up
                    // progress is dropped.
                    BreathingPracticeStatus.PAUSED_ON_WARM_UP -> {
                        val breathingSession = state.breathingSession!!
                        val currentWarmingUpPhase = breathingSession.warmingUpInfo.phases.first()
                        state.copy(
                            warmingUpState = WarmingUpState(currentWarmingUpPhase = currentWarmingUpPhase),
                            status = BreathingPracticeStatus.WARMING_UP_STARTED
                        )
                    }
                    // A paused main practice keeps its position and spent ticks and only becomes
                    // RESUMED, so the next tick continues the same phase. Any other status,
                    // running ones included, is left as it is.
                    BreathingPracticeStatus.PAUSED -> {
                        when {
                            state.currentPhase != null -> {
                                state.copy(status = BreathingPracticeStatus.RESUMED)
                            }
                            else -> state
                        }
                    }
                    else -> state
                }
            }
            is BreathingAction.BreathingSessionsLoaded -> {
                state.copy(breathingSessions = action.sessions)
            }
            is BreathingAction.ToggleMuteSound -> state.copy(muteSound = !state.muteSound)
            is BreathingAction.ToggleHapticVibrations -> state.copy(enableHaptic = !state.enableHaptic)
            is BreathingAction.UpdateAlternativeMandalaConfig -> state.copy(mandalaConfig = action.config)
            is BreathingAction.VoicePromptsOptionSelected -> {
                // An unknown option id leaves the current option in place; the middleware likewise
                // stores only ids that fromId recognises.
                val newVoicePromptsOption = VoicePromptsOption.fromId(action.optionId)
                if (newVoicePromptsOption != null) state.copy(voicePrompts = newVoicePromptsOption)
                else state
            }
            else -> state
        }
    }
}
