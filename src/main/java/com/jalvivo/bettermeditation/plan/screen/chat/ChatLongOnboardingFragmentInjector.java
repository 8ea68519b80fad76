/*
 * HiltChatLongOnboardingFragment casts its component to this interface for one-time
 * self-injection.
 */
package com.jalvivo.bettermeditation.plan.screen.chat;

public interface ChatLongOnboardingFragmentInjector {
    void injectChatLongOnboardingFragment(ChatLongOnboardingFragment fragment);
}
