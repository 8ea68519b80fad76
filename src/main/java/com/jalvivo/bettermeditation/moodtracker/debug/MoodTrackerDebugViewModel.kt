/*
 * A ViewModel that only holds an ActionStreams instance for the mood tracker debug code.
 */
package com.jalvivo.bettermeditation.moodtracker.debug

import action.ActionStreams
import androidx.lifecycle.ViewModel

internal class MoodTrackerDebugViewModel(
    val stateMachine: ActionStreams
) : ViewModel()
