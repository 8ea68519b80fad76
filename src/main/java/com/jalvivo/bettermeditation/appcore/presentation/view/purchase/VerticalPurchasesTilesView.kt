/*
 * Shows three purchase tiles, labelled best, trial and lifetime, and keeps the one named by
 * `selectedTile` selected. The init block binds the tiles, fills in their hint and title from
 * `TileInfo`, applies selection and dimming, and then installs click listeners. Price properties
 * pass their text to the matching tile, and each full price is formatted into that tile's
 * subtitle. `selectionListener` is called whenever `selectedTile` is assigned, and once more when
 * the listener itself is set.
 */
package com.jalvivo.bettermeditation.appcore.presentation.view.purchase

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.obvibex.betterdesign.views.tile.PurchaseTile
import com.jalvivo.bettermeditation.R
import t5.VerticalPurchasesTilesBinding
import w5.CloseClickListener
import w5.TileClickListener

class VerticalPurchasesTilesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * The order of the constants matters: `bind` matches the tiles best, trial and lifetime to
     * `values()` by index. `subTitle` is used as a format string that takes the full price.
     */
    enum class TileInfo(@StringRes val hint: Int, @StringRes val title: Int, @StringRes val subTitle: Int) {
        BEST(
            R.string.vertical_purchases_tiles_best_value,
            R.string.vertical_purchases_tiles_12_week_plan,
            R.string.vertical_purchases_per_12_week
        ),
        TRIAL(
            R.string.vertical_purchases_tiles_free_trial,
            R.string.vertical_purchases_tiles_7_day_free_trial,
            R.string.vertical_purchases_then_half_year
        ),
        LIFETIME(
            R.string.vertical_purchases_tiles_lifetime,
            R.string.vertical_purchases_tiles_lifetime_access,
            R.string.vertical_purchases_one_time_payment_of
        )
    }

    companion object {
        /**
         * Index given to the best tile's `TileClickListener`. The lifetime tile gets this plus
         * one.
         */
        const val DEFAULT_INDEX = 0
    }

    private val binding: VerticalPurchasesTilesBinding

    /**
     * The listener is called before the tiles update, and it fires on every assignment, even when
     * the value has not changed.
     */
    var selectedTile: PurchaseTile = PurchaseTile.FIRST
        set(value) {
            field = value
            selectionListener?.invoke(value)
            applySelection()
        }

    /**
     * A new non-null listener is called right away with the current tile, so it learns the
     * starting selection. Setting null calls nothing.
     */
    var selectionListener: ((PurchaseTile) -> Unit)? = null
        set(value) {
            field = value
            value?.invoke(selectedTile)
        }

    var dimmed: Boolean = false
        set(value) {
            field = value
            applyDimming()
        }

    /**
     * Weekly prices go to the tile as they are, with no formatting.
     */
    var bestWeekPrice: String = ""
        set(value) {
            binding.bestTileView.weekPriceText = value
            field = value
        }

    var trialWeekPrice: String = ""
        set(value) {
            binding.trialTileView.weekPriceText = value
            field = value
        }

    var lifetimeWeekPrice: String = ""
        set(value) {
            binding.lifetimeTileView.weekPriceText = value
            field = value
        }

    /**
     * For example, setting `bestFullPrice` to a price P sets the best tile's subtitle to
     * `getString(BEST.subTitle, P)`, while the getter still returns the raw P.
     */
    var bestFullPrice: String = ""
        set(value) {
            binding.bestTileView.subtitleText = context.getString(TileInfo.BEST.subTitle, value)
            field = value
        }

    var trialFullPrice: String = ""
        set(value) {
            binding.trialTileView.subtitleText = context.getString(TileInfo.TRIAL.subTitle, value)
            field = value
        }

    var lifetimeFullPrice: String = ""
        set(value) {
            binding.lifetimeTileView.subtitleText = context.getString(TileInfo.LIFETIME.subTitle, value)
            field = value
        }

    init {
        binding = LayoutInflater.from(context).inflate(R.layout.vertical_purchases_tiles_view, this, false).also {
            addView(it)
        }.let {
            bind(it)
        }
        // Runs after binding, so the default FIRST selects the best tile at once.
        applySelection()
        applyDimming()

        binding.bestTileView.setOnClickListener(TileClickListener(this, DEFAULT_INDEX))
        // The trial tile gets a different listener type from the other two and no index.
        binding.trialTileView.setOnClickListener(CloseClickListener(this))
        binding.lifetimeTileView.setOnClickListener(TileClickListener(this, DEFAULT_INDEX + 1))
    }

    // Looks up the tile views, failing with the id of the first one that is missing.
    private fun bind(view: View): VerticalPurchasesTilesBinding {
        // Lookups run in the order best, lifetime, trial, so the error names the first tile
        // missing in that order, not in the order of the list below.
        var missingId = R.id.bestTileView
        val bestTileView = ViewBindings.findChildViewById<PurchaseTileItemView>(view, R.id.bestTileView)
        if (bestTileView != null) {
            missingId = R.id.lifetimeTileView
            val lifetimeTileView = ViewBindings.findChildViewById<PurchaseTileItemView>(view, R.id.lifetimeTileView)
            if (lifetimeTileView != null) {
                missingId = R.id.trialTileView
                val trialTileView = ViewBindings.findChildViewById<PurchaseTileItemView>(view, R.id.trialTileView)
                if (trialTileView != null) {
                    // The root is only cast after all three tiles are found.
                    return VerticalPurchasesTilesBinding(
                        view as ConstraintLayout,
                        bestTileView,
                        lifetimeTileView,
                        trialTileView
                    ).apply {
                        // List position 0, 1, 2 maps to BEST, TRIAL and LIFETIME. Reordering
                        // either this list or the enum would swap the labels.
                        listOf(bestTileView, trialTileView, lifetimeTileView).forEachIndexed { index, tileView ->
                            val tile = TileInfo.values()[index]
                            tileView.hintText = context.getString(tile.hint)
                            tileView.titleText = context.getString(tile.title)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Each tile's `dimmed` setter refreshes that tile's own children.
     */
    private fun applyDimming() {
        binding.apply {
            bestTileView.dimmed = dimmed
            trialTileView.dimmed = dimmed
            lifetimeTileView.dimmed = dimmed
        }
    }

    /**
     * FIRST selects the best tile, SECOND the trial tile and THIRD the lifetime tile. Each
     * assignment calls the tile's `setSelected`, which refreshes its children. Any other value
     * leaves the current selection unchanged.
     */
    private fun applySelection() {
        when (selectedTile) {
            PurchaseTile.FIRST -> {
                binding.bestTileView.isSelected = true
                binding.trialTileView.isSelected = false
                binding.lifetimeTileView.isSelected = false
            }
            PurchaseTile.SECOND -> {
                binding.bestTileView.isSelected = false
                binding.trialTileView.isSelected = true
                binding.lifetimeTileView.isSelected = false
            }
            PurchaseTile.THIRD -> {
                binding.bestTileView.isSelected = false
                binding.trialTileView.isSelected = false
                binding.lifetimeTileView.isSelected = true
            }
            else -> {
                // do nothing
            }
        }
    }
}
