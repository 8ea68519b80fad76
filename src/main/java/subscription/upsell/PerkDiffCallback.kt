/*
 * Tells ListAdapter that perks sharing a titleRes are the same row, redrawn only when data-class
 * equality also finds a changed isBold.
 */
package subscription.upsell

import androidx.recyclerview.widget.DiffUtil
import subscription.upsell.model.UpsellPerk

class PerkDiffCallback : DiffUtil.ItemCallback<UpsellPerk>() {
    override fun areItemsTheSame(oldItem: UpsellPerk, newItem: UpsellPerk): Boolean = oldItem.titleRes == newItem.titleRes
    override fun areContentsTheSame(oldItem: UpsellPerk, newItem: UpsellPerk): Boolean = oldItem == newItem
}
