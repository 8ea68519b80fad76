package subscription.upsell

import android.graphics.Paint
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView
import app.ui.binding.SubscriptionPlanBinding
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.plan.screen.chat.ChatViewInflater
import subscription.upsell.model.UpsellItem

/**
 * The adapter keeps no selection state; the highlight follows each item's isSelected.
 */
class PlanAdapter(val selectedListener: (item: UpsellItem) -> Unit) : ListAdapter<UpsellItem, PlanAdapter.PlanViewHolder>(PlanDiffCallback()) {

    inner class PlanViewHolder(val binding: SubscriptionPlanBinding) : RecyclerView.ViewHolder(binding.card)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanViewHolder {
        val view = ChatViewInflater.inflate(parent, R.layout.item_subscription_plan_upsell, parent, false)
        // id of the first required child view that is missing
        var missingId = R.id.guideEndVertical
        /**
         * Lookups run in a fixed order, and missingId is advanced before each one, so the
         * exception names the first absent view.
         */
        if ((c3.b_2.b(R.id.guideEndVertical, view) as Guideline?) != null) {
            missingId = R.id.ivCheckIcon
            val ivCheckIcon = c3.b_2.b(R.id.ivCheckIcon, view) as ImageView?
            if (ivCheckIcon != null) {
                missingId = R.id.ivIcon
                val ivIcon = c3.b_2.b(R.id.ivIcon, view) as ImageView?
                if (ivIcon != null) {
                    // The root must be a ConstraintLayout; it is passed as both root and card.
                    val card = view as ConstraintLayout
                    missingId = R.id.tvDiscount
                    val tvDiscount = c3.b_2.b(R.id.tvDiscount, view) as TextView?
                    if (tvDiscount != null) {
                        missingId = R.id.tvNewPrice
                        val tvNewPrice = c3.b_2.b(R.id.tvNewPrice, view) as TextView?
                        if (tvNewPrice != null) {
                            missingId = R.id.tvOldPrice
                            val tvOldPrice = c3.b_2.b(R.id.tvOldPrice, view) as TextView?
                            if (tvOldPrice != null) {
                                missingId = R.id.tvTitle
                                val tvTitle = c3.b_2.b(R.id.tvTitle, view) as TextView?
                                if (tvTitle != null) {
                                    return PlanViewHolder(
                                        SubscriptionPlanBinding(card, ivCheckIcon, ivIcon, card, tvDiscount, tvNewPrice, tvOldPrice, tvTitle)
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        /**
         * Reached only when one of the lookups above returned null.
         */
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: PlanViewHolder, position: Int) {
        with(getItem(position)) {
            val binding = holder.binding
            val card = binding.card
            // A fresh listener on every bind so a recycled card reports the item it now shows.
            card.setOnClickListener(PlanClickListener(this@PlanAdapter, this@with))
            card.isSelected = isSelected
            // Both branches assign elevation, so a recycled card drops an earlier highlight.
            card.elevation = if (isSelected) card.resources.getDimension(R.dimen.default_elevation) else 0f
            binding.ivIcon.setImageDrawable(
                h.a_2.a(card.context, iconRes)
            )
            val context = card.context
            binding.tvTitle.text = context.getString(titleRes)
            binding.tvNewPrice.text = if (isMonthOnly)
                context.getString(R.string.subscription_upsell_month_only, formattedFullPrice)
            else
                context.getString(R.string.subscription_upsell_month, formattedFullPrice)
            binding.tvOldPrice.text = context.getString(R.string.subscription_upsell_old_price, formattedPrice)
            // OR keeps any existing paint flags; every row is struck through, so no reset is
            // needed.
            binding.tvOldPrice.paintFlags = binding.tvOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            binding.tvDiscount.text = context.getString(R.string.subscription_upsell_off, discount)
            // The check icon's selected state tracks the card's.
            binding.ivCheckIcon.isSelected = isSelected
        }
    }
}
