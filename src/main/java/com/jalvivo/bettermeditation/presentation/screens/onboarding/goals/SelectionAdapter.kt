/*
 * Shows onboarding items as selectable cards in a RecyclerView, with list changes diffed by
 * SelectionDiffCallback. Each card is inflated through ChatViewInflater and wrapped in a
 * CardLabelBinding. Binding sets the card's selected state, the text and icon colours, and a check
 * mark on selected items. It also installs a SelectionClickListener that reports taps to listener.
 */
package com.jalvivo.bettermeditation.presentation.screens.onboarding.goals

import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.plan.screen.chat.ChatViewInflater
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.ui.binding.CardLabelBinding
import onboarding.OnboardingItem

class SelectionAdapter(
    internal val listener: ((OnboardingItem) -> Unit)
) : ListAdapter<OnboardingItem, RecyclerView.ViewHolder>(
    SelectionDiffCallback()
) {

    inner class SelectionViewHolder(
        val binding: CardLabelBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        val view = ChatViewInflater.inflate(parent, R.layout.item_onboarding_selection, parent, false)
        /**
         * This fails immediately and names the resource if the layout has no tvName view, instead
         * of building a binding with a null label.
         */
        val label = ViewBindings.findChildViewById<TextView>(view, R.id.tvName)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tvName)
            )
        /**
         * The cast requires the layout's root to be a CardView; any other root throws
         * ClassCastException.
         */
        return SelectionViewHolder(CardLabelBinding(view as CardView, label))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        (holder as SelectionViewHolder).binding.run {
            root.isSelected = item.isSelected
            val name = root.resources.getString(item.nameRes)
            label.text = name
            val startColor = if (item.isSelected) R.color.snow_white else R.color.smoke_blue
            label.setTextColor(
                ContextCompat.getColor(root.context, startColor)
            )

            // An item with a null iconRes gets no start drawable. Otherwise the icon is tinted
            // white when the item is selected and blue when it is not.
            val icon = item.iconRes?.let {
                ContextCompat.getDrawable(root.context, it)?.apply {
                    val color = if (item.isSelected) R.color.snow_white else R.color.smoke_blue
                    setTint(
                        ContextCompat.getColor(root.context, color)
                    )
                }
            }

            // The null end drawable clears a check mark left on a recycled holder that last showed
            // a selected item.
            val endDrawable = if (item.isSelected) {
                ContextCompat.getDrawable(root.context, R.drawable.ic_checked)
            } else {
                null
            }
            label.setCompoundDrawablesRelativeWithIntrinsicBounds(
                icon,
                null,
                endDrawable,
                null
            )
            // A new listener is created on every bind, so a recycled holder reports the item it
            // currently shows.
            root.setOnClickListener(SelectionClickListener(this@SelectionAdapter, item))
        }
    }
}
