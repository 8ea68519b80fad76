package com.jalvivo.bettermeditation.breathing.debug

import action.ActionStreams
import androidx.lifecycle.ViewModel

/**
 * Holds the state machine that the debug panel dispatches its actions to.
 */
class BreathDebugViewModel(
    val stateMachine: ActionStreams,
) : ViewModel()
