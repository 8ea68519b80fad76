package com.jalvivo.bettermeditation.plan.screen.chat

import android.app.Activity
import androidx.lifecycle.ViewModel
import action.ActionStreams
import app.redux.action.AppAction

/**
 * Holds only the action stream, which the click listeners use to dispatch onboarding actions.
 */
class ChatOnboardingViewModel(
    val stateMachine: ActionStreams,
) : ViewModel() {

    /** The end of a chat onboarding: the coach match, after which the store opens the coach loader and then the chat. */
    @Suppress("UNUSED_PARAMETER")
    fun requestStartChat(activity: Activity) = stateMachine.dispatch(AppAction.ChatOnbCoachMatchTap(afterOnboarding = true))
}
