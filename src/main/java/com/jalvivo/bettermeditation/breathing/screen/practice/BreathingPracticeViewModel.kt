package com.jalvivo.bettermeditation.breathing.screen.practice

import action.ActionStreams
import androidx.lifecycle.ViewModel
import app.breathing.BreathingViewState
import com.jalvivo.bettermeditation.breathing.screen.practice.mapping.PracticeViewStateMappers
import com.jalvivo.bettermeditation.redux.core.state.VoicePromptsOption
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.reactive.asFlow

/**
 * Maps every BreathingState from the state machine into a BreathingViewState and passes
 * the state machine's event stream through unchanged.
 */
class BreathingPracticeViewModel(
    val stateMachine: ActionStreams,
    val stateMapper: PracticeViewStateMappers,
) : ViewModel() {

    /**
     * The breathing state stream is mapped one state at a time, so each state produces exactly one
     * view state.
     */
    val uiState = stateMachine.breathingStateFlowable.asFlow().map { state ->
        // Voice prompts count as on for every option except OFF.
        BreathingViewState(
            stateMapper.mandalaViewStateMapper.mapToViewState(state),
            stateMapper.breathingPracticeViewStateMapper.mapToViewState(state),
            state.muteSound,
            state.enableHaptic,
            state.isHapticSupported,
            state.voicePrompts != VoicePromptsOption.OFF,
        )
    }

    /**
     * The state machine's breath effects are exposed as-is, with no mapping or filtering.
     */
    val events = stateMachine.breathEffects.asFlow()

}
