package com.jalvivo.bettermeditation.moodtracker.debug

import action.ActionStreams
import androidx.lifecycle.k0_2

/**
 * It declares no members and only keeps the ActionStreams passed in.
 */
internal class MoodTrackerDebugViewModel(
    private val stateMachine: ActionStreams
) : k0_2()
