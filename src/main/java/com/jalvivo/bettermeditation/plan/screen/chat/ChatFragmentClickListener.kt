/*
 * Handles two kinds of click. Kind 0 starts the coach match from the short chat onboarding, and
 * any other kind passes the fragment and view to ConversationFragment.r.
 */
package com.jalvivo.bettermeditation.plan.screen.chat

import android.view.View
import androidx.fragment.app.Fragment
import io.intercom.android.sdk.conversation.ConversationFragment
import app.redux.action.AppAction

class ChatFragmentClickListener(
    private val kind: Int,
    private val fragment: Fragment,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val fragment = fragment as ChatOnboardingFragment
                view?.let {
                    // The view stays disabled for 400 ms, until ChatOnboardingEnableRunnable turns
                    // it back on, so a quick second tap cannot dispatch the coach match again.
                    it.isEnabled = false
                    it.postDelayed(ChatOnboardingEnableRunnable(it), 400L)
                }
                fragment.viewModel.value.stateMachine.dispatch(AppAction.ChatOnbCoachMatchTap(
                    isLongOnboarding = false
                ))
            }
            else -> ConversationFragment.r(fragment as ConversationFragment, view)
        }
    }
}
