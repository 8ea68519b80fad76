/*
 * Resets the page indicator to the first of items.size pages without animation. As a Runnable, it
 * can be posted to run once the views are ready.
 */
package com.jalvivo.bettermeditation.plan.screen.chat

import chatbinding.FragmentChatLongOnboardingBinding

class ChatPagerScrollRunnable(
    private val binding: FragmentChatLongOnboardingBinding,
    private val items: List<ChatOnboardingContainer>,
) : Runnable {

    override fun run() {
        binding.pageIndicator.setPages(
            initialPosition = 0,
            pagesAmount = items.size,
            smoothScroll = false
        )
    }
}
