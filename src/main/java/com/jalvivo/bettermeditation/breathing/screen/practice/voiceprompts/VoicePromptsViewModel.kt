/*
 * Turns the breathing state stream into the list of voice prompt options the bottom sheet
 * displays. Each emitted breathing state becomes a Content holding one Option per
 * VoicePromptsOption value, in enum order. An option is marked selected when it equals the state's
 * voicePrompts, so at most one is selected. Until the first state arrives, uiState holds Empty.
 */
package com.jalvivo.bettermeditation.breathing.screen.practice.voiceprompts

import action.ActionStreams
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.redux.core.state.VoicePromptsOption
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow

class VoicePromptsViewModel(
    val stateMachine: ActionStreams,
    private val mapper: VoicePromptUtils
) : ViewModel() {

    private val state: MutableStateFlow<VoicePrompt> = MutableStateFlow(VoicePrompt.Empty)

    val uiState: StateFlow<VoicePrompt> = state.asStateFlow()

    init {
        // Collection runs in viewModelScope, so it stops when the view model is cleared.
        viewModelScope.launch {
            stateMachine
                .breathingStateFlowable
                .asFlow()
                .map { breathingState ->
                    VoicePrompt.Content(
                        VoicePromptsOption.values().map { option ->
                            Option(
                                id = option.id,
                                titleId = when (option) {
                                    // The when must cover every enum value, so a new option will
                                    // not compile until it gets a title here.
                                    VoicePromptsOption.MALE -> R.string.voice_prompts_male
                                    VoicePromptsOption.FEMALE -> R.string.voice_prompts_female
                                    VoicePromptsOption.OFF -> R.string.voice_prompts_off
                                },
                                isSelected = breathingState.voicePrompts == option
                            )
                        }
                    )
                }
                .collect {
                    state.value = it
                }
        }
    }
}
