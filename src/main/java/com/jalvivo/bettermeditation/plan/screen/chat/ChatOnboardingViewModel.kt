package com.jalvivo.bettermeditation.plan.screen.chat

import androidx.lifecycle.ViewModel
import action.ActionStreams

/**
 * Holds only the action stream, which the click listeners use to dispatch onboarding actions.
 */
class ChatOnboardingViewModel(
    val stateMachine: ActionStreams,
) : ViewModel()
