/*
 * Renders plan cards for a RecyclerView and reports taps through the listener given at
 * construction. Creation inflates the plan layout and looks up each required child in a fixed
 * order, failing with that child's resource name if one is absent. Binding fills the icon, title,
 * prices and discount from an UpsellItem. The adapter never changes selection itself; each card
 * shows its item's isSelected, and a tap only hands the item to selectedListener.
 */
package subscription.upsell

import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.viewbinding.ViewBindings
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
 * selectedListener is public so PlanClickListener can call it with the tapped card's item.
 */
class PlanAdapter(val selectedListener: (item: UpsellItem) -> Unit) : ListAdapter<UpsellItem, PlanAdapter.PlanViewHolder>(PlanDiffCallback()) {

    inner class PlanViewHolder(val binding: SubscriptionPlanBinding) : RecyclerView.ViewHolder(binding.card)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanViewHolder {
        val view = ChatViewInflater.inflate(parent, R.layout.item_subscription_plan_upsell, parent, false)
        // id of the first required child view that is missing
        var missingId = R.id.guideEndVertical
        if ((ViewBindings.findChildViewById<View>(view, R.id.guideEndVertical) as Guideline?) != null) {
            // Each step sets missingId to the view it is about to seek, and the checks stop at the
            // first null, so exactly one missing view is reported even if several are absent.
            missingId = R.id.ivCheckIcon
            val ivCheckIcon = ViewBindings.findChildViewById<View>(view, R.id.ivCheckIcon) as ImageView?
            if (ivCheckIcon != null) {
                missingId = R.id.ivIcon
                val ivIcon = ViewBindings.findChildViewById<View>(view, R.id.ivIcon) as ImageView?
                if (ivIcon != null) {
                    // The layout root itself is the card: it is cast to ConstraintLayout and fills
                    // both the root and the card slot of the binding.
                    val card = view as ConstraintLayout
                    missingId = R.id.tvDiscount
                    val tvDiscount = ViewBindings.findChildViewById<View>(view, R.id.tvDiscount) as TextView?
                    if (tvDiscount != null) {
                        missingId = R.id.tvNewPrice
                        val tvNewPrice = ViewBindings.findChildViewById<View>(view, R.id.tvNewPrice) as TextView?
                        if (tvNewPrice != null) {
                            missingId = R.id.tvOldPrice
                            val tvOldPrice = ViewBindings.findChildViewById<View>(view, R.id.tvOldPrice) as TextView?
                            if (tvOldPrice != null) {
                                missingId = R.id.tvTitle
                                val tvTitle = ViewBindings.findChildViewById<View>(view, R.id.tvTitle) as TextView?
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
         * Reached only when a lookup returned null; getResourceName turns missingId into a
         * readable package:type/name string.
         */
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: PlanViewHolder, position: Int) {
        with(getItem(position)) {
            val binding = holder.binding
            val card = binding.card
            // A new listener captures this position's item on every bind, so a recycled card
            // reports the item it currently shows.
            card.setOnClickListener(PlanClickListener(this@PlanAdapter, this@with))
            card.isSelected = isSelected
            // Only the selected card gets the default elevation; every other card is set back to 0
            // so recycled cards keep no shadow.
            card.elevation = if (isSelected) card.resources.getDimension(R.dimen.default_elevation) else 0f
            binding.ivIcon.setImageDrawable(
                AppCompatResources.getDrawable(card.context, iconRes)
            )
            val context = card.context
            binding.tvTitle.text = context.getString(titleRes)
            // In items built by UpsellItemMapper only the first plan is month-only; both strings
            // format formattedFullPrice as the new price.
            binding.tvNewPrice.text = if (isMonthOnly)
                context.getString(R.string.subscription_upsell_month_only, formattedFullPrice)
            else
                context.getString(R.string.subscription_upsell_month, formattedFullPrice)
            binding.tvOldPrice.text = context.getString(R.string.subscription_upsell_old_price, formattedPrice)
            // OR-ing adds the strike-through while keeping the TextView's other paint flags; every
            // row sets it, so it is never cleared.
            binding.tvOldPrice.paintFlags = binding.tvOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            binding.tvDiscount.text = context.getString(R.string.subscription_upsell_off, discount)
            binding.ivCheckIcon.isSelected = isSelected
        }
    }
}
