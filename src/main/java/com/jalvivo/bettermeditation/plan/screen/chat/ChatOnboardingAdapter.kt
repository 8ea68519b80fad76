/*
 * Shows chat onboarding pages in a list. It inflates one ItemChatOnboardingBinding per holder and
 * fills its image, title and subtitle from a ChatOnboardingContainer. New lists arrive through
 * ListAdapter's submitList, and ChatOnboardingDiffCallback decides which rows get rebound.
 */
package com.jalvivo.bettermeditation.plan.screen.chat

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import chatbinding.ItemChatOnboardingBinding

class ChatOnboardingAdapter : ListAdapter<ChatOnboardingContainer, ChatOnboardingAdapter.ChatOnboardingViewHolder>(ChatOnboardingDiffCallback()
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatOnboardingViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val binding = ItemChatOnboardingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChatOnboardingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ChatOnboardingViewHolder, position: Int) {
        val item = getItem(position)
        with(holder.binding) {
            ivImage.setImageResource(item.imageRes)
            tvTitle.setText(item.titleRes)
            tvSubtitle.setText(item.subtitleRes)
        }
    }

    /**
     * The holder keeps the binding, so onBindViewHolder reaches the views without looking them up
     * again.
     */
    inner class ChatOnboardingViewHolder(val binding: ItemChatOnboardingBinding) : RecyclerView.ViewHolder(binding.root)
}
