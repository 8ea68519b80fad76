/*
 * HiltChatLoaderFragment casts its component to this interface to inject a ChatLoaderFragment
 * once.
 */
package com.jalvivo.bettermeditation.plan.screen.chat;

public interface ChatLoaderFragmentInjector {
    void injectChatLoaderFragment(ChatLoaderFragment fragment);
}
