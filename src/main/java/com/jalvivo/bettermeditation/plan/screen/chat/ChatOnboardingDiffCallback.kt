/*
 * Compares onboarding pages for ListAdapter. Two items are the same only when all fields are
 * equal, and their contents count as unchanged when titleRes matches.
 */
package com.jalvivo.bettermeditation.plan.screen.chat

import androidx.recyclerview.widget.DiffUtil

class ChatOnboardingDiffCallback : DiffUtil.ItemCallback<ChatOnboardingContainer>() {
    override fun areItemsTheSame(oldItem: ChatOnboardingContainer, newItem: ChatOnboardingContainer): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: ChatOnboardingContainer, newItem: ChatOnboardingContainer): Boolean {
        return oldItem.titleRes == newItem.titleRes
    }
}
