/*
 * Lets ListAdapter match old and new onboarding items by analyticsName, and treats a matched item
 * as unchanged only when the whole item is equal.
 */
package com.jalvivo.bettermeditation.presentation.screens.onboarding.goals

import androidx.recyclerview.widget.DiffUtil
import onboarding.OnboardingItem

class SelectionDiffCallback : DiffUtil.ItemCallback<OnboardingItem>() {

    override fun areContentsTheSame(
        oldItem: OnboardingItem,
        newItem: OnboardingItem
    ): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(
        oldItem: OnboardingItem,
        newItem: OnboardingItem
    ): Boolean {
        return oldItem.analyticsName == newItem.analyticsName
    }
}
