/*
 * Moves the long chat onboarding pager forward one page on each tap. On the last page it starts
 * the coach match instead.
 */
package com.jalvivo.bettermeditation.plan.screen.chat

import android.view.View
import chatbinding.FragmentChatLongOnboardingBinding
import app.redux.action.AppAction

class ChatNextPageClickListener(
    private val fragment: ChatLongOnboardingFragment,
    private val binding: FragmentChatLongOnboardingBinding,
    private val items: List<ChatOnboardingContainer>,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Reports the current page as 1-based before any scroll changes currentItem.
        fragment.viewModel.value.stateMachine.dispatch(
            AppAction.OnChatOnboardingPageSelected(
                pageNumber = binding.viewPager.currentItem + 1
            )
        )

        // With 3 items, a tap on index 2 equals size - 1, so it disables the button for 400 ms and
        // dispatches the coach match instead of scrolling.
        if (binding.viewPager.currentItem == items.size - 1) {
            view?.let {
                it.isEnabled = false
                it.postDelayed(ChatLongOnboardingEnableRunnable(it), 400L)
            }
            fragment.viewModel.value.stateMachine.dispatch(
                AppAction.ChatOnbCoachMatchTap(
                    isLongOnboarding = true
                )
            )
        } else binding.viewPager.currentItem += 1
    }
}
