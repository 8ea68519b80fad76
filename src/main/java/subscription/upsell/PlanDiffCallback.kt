/*
 * Matches plan rows by subscription id and redraws a row when any UpsellItem field differs, such
 * as isSelected or a price.
 */
package subscription.upsell

import androidx.recyclerview.widget.DiffUtil
import subscription.upsell.model.UpsellItem

class PlanDiffCallback : DiffUtil.ItemCallback<UpsellItem>() {
    override fun areItemsTheSame(oldItem: UpsellItem, newItem: UpsellItem): Boolean = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: UpsellItem, newItem: UpsellItem): Boolean = oldItem == newItem
}
