/*
 * Holds the injected ActionStreams, whose stateMachine the dialog and its listener dispatch
 * feedback actions through.
 */
package com.jalvivo.bettermeditation.profile.screen.feedback.contactus

import action.ActionStreams
import androidx.lifecycle.ViewModel
import javax.inject.Inject

class ContactUsViewModel @Inject constructor(
    val stateMachine: ActionStreams,
) : ViewModel()
