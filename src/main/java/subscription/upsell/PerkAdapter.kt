/*
 * Shows UpsellPerk rows in a RecyclerView, each as a single TextView whose weight and text come
 * from the perk. ListAdapter diffs submitted lists with PerkDiffCallback, each row is created by
 * inflating the perk layout, and binding resolves the perk's string resource through the row's
 * context.
 */
package subscription.upsell

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LabelPairBinding
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.plan.screen.chat.ChatViewInflater
import subscription.upsell.model.UpsellPerk

class PerkAdapter : ListAdapter<UpsellPerk, PerkAdapter.PerkViewHolder>(PerkDiffCallback()) {

    inner class PerkViewHolder(val binding: LabelPairBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PerkViewHolder {
        val view = ChatViewInflater.inflate(parent, R.layout.item_subscription_perk_upsell, parent, false)
            ?: throw NullPointerException("rootView")
        /**
         * The inflated root must itself be a TextView; it fills both the root and the subtitle
         * slot of the binding.
         */
        val textView = view as TextView
        return PerkViewHolder(LabelPairBinding(textView, textView))
    }

    override fun onBindViewHolder(holder: PerkViewHolder, position: Int) {
        with(getItem(position)) {
            holder.binding.subtitleText.apply {
                // Deriving from the current typeface keeps its family and changes only the weight; both
                // branches set it, so recycled rows never keep stale bold.
                setTypeface(Typeface.create(typeface, if (isBold) Typeface.BOLD else Typeface.NORMAL))
                text = holder.binding.root.context.getString(titleRes)
            }
        }
    }
}
