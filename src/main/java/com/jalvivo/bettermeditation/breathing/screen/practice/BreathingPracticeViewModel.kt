package com.jalvivo.bettermeditation.breathing.screen.practice

import action.ActionStreams
import androidx.lifecycle.ViewModel
import com.jalvivo.bettermeditation.breathing.screen.practice.mapping.PracticeContentMapper
import com.jalvivo.bettermeditation.breathing.screen.practice.mapping.PracticeViewStateMappers
import com.jalvivo.bettermeditation.interactor.remoteconfig.AlternativeMandalaConfig
import com.jalvivo.bettermeditation.redux.core.state.BreathSource
import com.jalvivo.bettermeditation.redux.core.state.BreathingState
import com.jalvivo.bettermeditation.redux.core.state.VoicePromptsOption
import io.reactivex.internal.operators.flowable.g_2
import io.reactivex.internal.operators.flowable.t_2
import kotlin.math.ceil
import kotlin.math.roundToInt
import viewstate.BreathingPracticeViewState
import viewstate.PracticeContent

/**
 * Maps every BreathingState from the state machine into a BreathingPracticeViewState and passes
 * the state machine's event stream through unchanged.
 */
class BreathingPracticeViewModel(
    val stateMachine: ActionStreams,
    val stateMapper: PracticeViewStateMappers,
) : ViewModel() {

    /**
     * The retained state stream is mapped one state at a time, so each state produces exactly one
     * view state.
     */
    val uiState = kotlinx.coroutines.reactive.g_2.a(
        t_2(
            g_2(stateMachine.retainedF),
            MapFunction({ state: BreathingState ->
                val mapper = stateMapper
                val header = mapper.headerMapper.transform.invoke(state)
                val phaseNameMapper = mapper.contentMapper.phaseNameMapper
                val progress = state.progress
                val currentPhase = state.currentPhase
                val session = state.session
                // Branches follow the ordinal values of BreathingPracticeStatus
                val content = when (state.status.ordinal) {
                    1 -> {
                        val title = session!!.title
                        val source = state.source
                        // Demo breaths take their minutes from the source. Other sessions round
                        // their duration in seconds up to whole minutes, so 150 s gives ceil(2.5)
                        // = 3.
                        val minutes = if (source == BreathSource.DEMO_BREATH) {
                            source.time
                        } else {
                            ceil(session.duration / 60.0f).roundToInt()
                        }
                        val image = session.image
                        val subtitle = PracticeContentMapper.subtitle(state)
                        val alternativeMandala = state.mandalaConfig == AlternativeMandalaConfig.Enabled
                        PracticeContent.Intro(title, subtitle, alternativeMandala, image, minutes)
                    }
                    2 -> PracticeContent.Preparing
                    3 -> {
                        val subtitle = PracticeContentMapper.subtitle(state)
                        // In this status, progress and its phase must both be set, or the !!
                        // throws.
                        val phaseName = phaseNameMapper.phaseName(progress!!.phase!!)
                        // The countdown total is one pass through the pattern's phases. Phases of
                        // 4, 7 and 8 give 19.
                        val totalDuration = session!!.pattern.phases.sumOf { it.duration() }
                        PracticeContent.Countdown(subtitle, phaseName, totalDuration)
                    }
                    4 -> {
                        val phaseName = phaseNameMapper.phaseName(progress!!.phase!!)
                        PracticeContent.PhaseHint(phaseName)
                    }
                    6 -> {
                        val phaseName = phaseNameMapper.phaseName(currentPhase!!)
                        val caption = PracticeContentMapper.caption(state)
                        val subtitle = PracticeContentMapper.subtitle(state)
                        // Cycle length is the session duration split evenly across its cycles. A
                        // duration of 300 over 4 cycles gives 75.
                        val cycleDuration = session!!.duration / session.cycles
                        PracticeContent.Breathing(currentPhase, phaseName, caption, subtitle, cycleDuration)
                    }
                    10 -> {
                        val phaseName = phaseNameMapper.phaseName(currentPhase!!)
                        val caption = PracticeContentMapper.caption(state)
                        PracticeContent.Paused(currentPhase, phaseName, caption)
                    }
                    11 -> PracticeContent.Finishing(PracticeContentMapper.caption(state))
                    12 -> PracticeContent.Completed
                    7, 8 -> PracticeContent.Hidden
                    9 -> {
                        val cycle = currentPhase!!.cycle()
                        val cycleDuration = session!!.duration / session.cycles
                        // This is the fraction of the current cycle already elapsed. With a cycle
                        // length of 75, cycle 2 and 180 elapsed, it gives (180 - 150) / 75 = 0.4.
                        val cycleProgress = (state.elapsed - cycle * cycleDuration).toFloat() / cycleDuration
                        PracticeContent.CycleProgress(cycleProgress)
                    }
                    else -> PracticeContent.Idle
                }
                // Voice prompts count as on for every option except OFF.
                BreathingPracticeViewState(
                    header,
                    content,
                    state.isSoundEnabled,
                    state.isVibrationEnabled,
                    state.isMusicEnabled,
                    state.voicePromptsOption != VoicePromptsOption.OFF,
                )
            }, 0),
        )
    )

    /**
     * The state machine's streamF is exposed as-is, with no mapping or filtering.
     */
    val events = kotlinx.coroutines.reactive.g_2.a(stateMachine.streamF)

}
