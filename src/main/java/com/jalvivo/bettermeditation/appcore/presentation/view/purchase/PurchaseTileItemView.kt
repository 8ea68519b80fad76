/*
 * Draws one selectable purchase tile with a hint, a title, a subtitle, a weekly price and a line
 * under that price. The init block inflates the layout, binds its children and stores them in
 * `binding`, which every setter and `refreshState` then use. The five text properties write
 * straight to their views. `dimmed` and the overridden `setSelected` both go through
 * `refreshState`, which turns the tile's own selected state into the selected state and alpha of
 * its children.
 */
package com.jalvivo.bettermeditation.appcore.presentation.view.purchase

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.jalvivo.bettermeditation.R
import com.google.android.material.textview.MaterialTextView
import t5.PurchaseTileItemBinding

class PurchaseTileItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Assigned once in init. It must be set before any setter or `refreshState` runs, because all
     * of them read it.
     */
    private val binding: PurchaseTileItemBinding

    var hintText: String = ""
        set(value) {
            // The view is updated before the field is stored, so the getter returns the last value
            // set and never reads the text back from the view.
            binding.tvPurchaseTileHint.text = value
            field = value
        }

    var titleText: String = ""
        set(value) {
            binding.tvPurchaseTileTitle.text = value
            field = value
        }

    var subtitleText: String = ""
        set(value) {
            binding.tvPurchaseTileSubTitle.text = value
            field = value
        }

    var weekPriceText: String = ""
        set(value) {
            binding.tvPurchaseTileWeekPrice.text = value
            field = value
        }

    var weekPriceSubtitleText: String = ""
        set(value) {
            binding.tvPurchaseTileWeekPriceSubtitle.text = value
            field = value
        }

    /**
     * When true, an unselected tile shows its texts unselected and its hint at half alpha. When
     * false, the four text views other than the hint always stay selected.
     */
    var dimmed: Boolean = false
        set(value) {
            field = value
            refreshState()
        }

    init {
        // The layout is inflated without attaching and then added by hand, so `it` is the inflated
        // root itself and becomes this frame's only child.
        binding = LayoutInflater.from(context).inflate(R.layout.purchase_tile_item_view, this, false).also {
            addView(it)
        }.let {
            bind(it)
        }
        // Runs after `binding` is assigned, so the children show the starting state: unselected
        // and not dimmed.
        refreshState()
    }

    // Looks up the child views, failing with the id of the first one that is missing.
    private fun bind(view: View): PurchaseTileItemBinding {
        // The cast runs before any lookup, so a root that is not a `ConstraintLayout` fails here
        // with a `ClassCastException`.
        val layout = view as ConstraintLayout
        // `missingId` moves forward just before each lookup, so at the first null it still holds
        // the id that was being searched.
        var missingId = R.id.ivCheckPurchaseTile
        val ivCheckPurchaseTile = ViewBindings.findChildViewById<ImageView>(view, R.id.ivCheckPurchaseTile)
        if (ivCheckPurchaseTile != null) {
            missingId = R.id.tvPurchaseTileHint
            val tvPurchaseTileHint = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.tvPurchaseTileHint)
            if (tvPurchaseTileHint != null) {
                missingId = R.id.tvPurchaseTileSubTitle
                val tvPurchaseTileSubTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tvPurchaseTileSubTitle)
                if (tvPurchaseTileSubTitle != null) {
                    missingId = R.id.tvPurchaseTileTitle
                    val tvPurchaseTileTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tvPurchaseTileTitle)
                    if (tvPurchaseTileTitle != null) {
                        missingId = R.id.tvPurchaseTileWeekPrice
                        val tvPurchaseTileWeekPrice =
                            ViewBindings.findChildViewById<TextView>(view, R.id.tvPurchaseTileWeekPrice)
                        if (tvPurchaseTileWeekPrice != null) {
                            missingId = R.id.tvPurchaseTileWeekPriceSubtitle
                            val tvPurchaseTileWeekPriceSubtitle =
                                ViewBindings.findChildViewById<TextView>(view, R.id.tvPurchaseTileWeekPriceSubtitle)
                            if (tvPurchaseTileWeekPriceSubtitle != null) {
                                // The root layout fills both the root slot and the next
                                // `ConstraintLayout` slot of the binding.
                                return PurchaseTileItemBinding(
                                    layout,
                                    layout,
                                    ivCheckPurchaseTile,
                                    tvPurchaseTileHint,
                                    tvPurchaseTileSubTitle,
                                    tvPurchaseTileTitle,
                                    tvPurchaseTileWeekPrice,
                                    tvPurchaseTileWeekPriceSubtitle
                                )
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * The check icon and the hint always follow `isSelected`. Only the other four texts depend on
     * `dimmed`, and alpha is only written in the dimmed branch.
     */
    private fun refreshState() {
        binding.apply {
            ivCheckPurchaseTile.isSelected = isSelected
            tvPurchaseTileHint.isSelected = isSelected
            if (dimmed) {
                // Selected gives 1f. Unselected makes `takeIf` return null, so the Elvis operator
                // falls back to 0.5f.
                tvPurchaseTileHint.alpha = 1f.takeIf { isSelected } ?: .5f
                tvPurchaseTileSubTitle.isSelected = isSelected
                tvPurchaseTileTitle.isSelected = isSelected
                tvPurchaseTileWeekPrice.isSelected = isSelected
                tvPurchaseTileWeekPriceSubtitle.isSelected = isSelected
            } else {
                tvPurchaseTileSubTitle.isSelected = true
                tvPurchaseTileTitle.isSelected = true
                tvPurchaseTileWeekPrice.isSelected = true
                tvPurchaseTileWeekPriceSubtitle.isSelected = true
            }
        }
    }

    /**
     * `super` runs first so that `refreshState` reads the new `isSelected` value.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        refreshState()
    }
}
