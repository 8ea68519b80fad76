/*
 * Holds the ActionStreams that the feedback dialog dispatches its actions to.
 */
package com.jalvivo.bettermeditation.profile.screen.feedback.feedback

import action.ActionStreams
import androidx.lifecycle.ViewModel

class LeaveFeedbackViewModel(
    val stateMachine: ActionStreams
) : ViewModel()
