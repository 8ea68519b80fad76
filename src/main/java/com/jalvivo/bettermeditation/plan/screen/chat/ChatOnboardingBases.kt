package com.jalvivo.bettermeditation.plan.screen.chat

/** The chat onboardings' bases under the names their fragments use: the Hilt-style bases that inject them. */
typealias BaseBindingAlertDialogFragment<B> = HiltChatOnboardingFragment<B>
typealias BaseBindingDialogFragment<B> = HiltChatLongOnboardingFragment<B>

/** A page of the long chat onboarding, under the name and argument names its fragment uses. */
fun ChatOnboardingItem(iconId: Int, title: Int, subtitle: Int) = ChatOnboardingContainer(iconId, title, subtitle)
