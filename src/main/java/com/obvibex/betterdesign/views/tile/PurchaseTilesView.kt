/*
 * Shows three purchase tiles and a label with single selection, styled from XML attributes. The
 * init block inflates the layout, reads texts, colors and drawable ids from the styled attributes
 * into fields, applies the initial selection and wires each tile's click to updateSelection.
 * updateSelection is where selection changes: it marks one container selected, repaints dividers,
 * label and tile backgrounds from the stored fields, then notifies selectionListener. The setters
 * replace tile texts after construction without touching selection.
 */
package com.obvibex.betterdesign.views.tile

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.jalvivo.bettermeditation.R
import kotlinx.android.synthetic.main.purchase_tiles_view.view.*

class PurchaseTilesView(context: Context, attrs: AttributeSet?) :
        ConstraintLayout(context, attrs, 0, 0) {

    // Called at the end of each updateSelection; it is still null while init applies the initial
    // selection, so that first selection is not reported.
    var selectionListener: ((PurchaseTileType) -> Unit)? = null
    // These colors and the drawable ids below keep their defaults unless init reads attributes;
    // updateSelection reads them on every repaint.
    private var accentColor = Color.RED
    private var selectedDividerColor = Color.BLACK
    private var dividerColor = Color.BLACK
    lateinit var selectedItem: PurchaseTileType
        private set

    private var greenBackground = R.drawable.bg_rounded_green_4dp
    private var transparentGreenBackground = R.drawable.bg_rounded_transparent_green_8dp
    private var transparentRedBackground = R.drawable.bg_rounded_transparent_red_8dp
    private var whiteBackground = R.drawable.bg_rounded_white_8dp
    private var greyBackground = R.drawable.bg_rounded_grey_4dp

    init {
        LayoutInflater
                .from(context)
                .inflate(R.layout.purchase_tiles_view, this, true)

        if (attrs != null) {
            // Indices into the R.styleable.PurchaseTilesView attribute array
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PurchaseTilesView, 0, 0)
            // The stored int indexes values() directly, so it must be a valid ordinal; if the
            // attribute is absent it falls back to FIRST's ordinal, 0.
            selectedItem = PurchaseTileType.values()[
                    typedArray.getInt(10, PurchaseTileType.FIRST.ordinal)]
            tvLabel.setText(typedArray.getString(5))
            tvFirstTitle.setText(typedArray.getString(3))
            tvFirstPrice.setText(typedArray.getString(2))
            tvFirstNotice.setText(typedArray.getString(1))
            tvSecondTitle.setText(typedArray.getString(8))
            tvSecondPrice.setText(typedArray.getString(7))
            tvSecondNotice.setText(typedArray.getString(6))
            tvThirdTitle.setText(typedArray.getString(18))
            tvThirdPrice.setText(typedArray.getString(17))
            tvThirdNotice.setText(typedArray.getString(16))
            accentColor = typedArray.getColor(0,
                    context.getColor(R.color.bright_green))
            selectedDividerColor = typedArray.getColor(9, Color.BLACK)
            greenBackground = typedArray.getResourceId(
                4,
                R.drawable.bg_rounded_green_4dp
            )
            transparentGreenBackground = typedArray.getResourceId(
                    11,
                    R.drawable.bg_rounded_transparent_green_8dp)
            transparentRedBackground = typedArray.getResourceId(
                    12,
                    R.drawable.bg_rounded_transparent_red_8dp
            )
            whiteBackground = typedArray.getResourceId(
                20,
                R.drawable.bg_rounded_white_8dp
            )
            // One default serves all three text roles, but titles, prices and notices each read
            // their own attribute; all three tiles share the color chosen for each role.
            val defaultTitleColor = context.getColor(R.color.dark_main)
            val titleTintColor =
                    typedArray.getColor(15, defaultTitleColor)
            tvFirstTitle.setTextColor(titleTintColor)
            tvSecondTitle.setTextColor(titleTintColor)
            tvThirdTitle.setTextColor(titleTintColor)
            val priceTintColor =
                    typedArray.getColor(14, defaultTitleColor)
            tvFirstPrice.setTextColor(priceTintColor)
            tvSecondPrice.setTextColor(priceTintColor)
            tvThirdPrice.setTextColor(priceTintColor)
            val noticeTintColor =
                    typedArray.getColor(13, defaultTitleColor)
            tvFirstNotice.setTextColor(noticeTintColor)
            tvSecondNotice.setTextColor(noticeTintColor)
            tvThirdNotice.setTextColor(noticeTintColor)
            greyBackground = typedArray.getResourceId(
                21,
                R.drawable.bg_rounded_grey_4dp
            )
            dividerColor = typedArray.getColor(
                    19,
                    context.getColor(
                            R.color.grey_10
                    )
            )
            // Recycling hands back the attribute array, so every read must come before this call.
            typedArray.recycle()
        }

        // Runs after the attribute reads, so the first repaint uses the styled colors and
        // backgrounds rather than the defaults.
        updateSelection(selectedItem)

        // Tapping the tile that is already selected still repaints and notifies the listener
        // again.
        containerFirst.setOnClickListener { updateSelection(PurchaseTileType.FIRST) }
        containerSecond.setOnClickListener { updateSelection(PurchaseTileType.SECOND) }
        containerThird.setOnClickListener { updateSelection(PurchaseTileType.THIRD) }
    }

    fun updateSelection(selected: PurchaseTileType) {
        // Stored first so selectedItem already holds the new choice when the listener runs.
        selectedItem = selected

        // Exactly one container ends with isSelected true.
        when (selected) {
            PurchaseTileType.FIRST -> {
                containerFirst.isSelected = true
                containerSecond.isSelected = false
                containerThird.isSelected = false
            }
            PurchaseTileType.SECOND -> {
                containerSecond.isSelected = true
                containerFirst.isSelected = false
                containerThird.isSelected = false
            }
            PurchaseTileType.THIRD -> {
                containerThird.isSelected = true
                containerFirst.isSelected = false
                containerSecond.isSelected = false
            }
        }

        // The repaint is not uniform: FIRST gets selectedDividerColor and the transparent red tile
        // background, while SECOND and THIRD get accentColor and the transparent green one. The
        // label is green only for SECOND and grey otherwise. Unselected tiles always get
        // whiteBackground and dividerColor.
        when (selectedItem) {
            PurchaseTileType.FIRST -> {
                dividerFirst.setBackgroundColor(selectedDividerColor)
                dividerSecond.setBackgroundColor(dividerColor)
                dividerThird.setBackgroundColor(dividerColor)

                tvLabel.setBackgroundResource(greyBackground)

                containerFirst.setBackgroundResource(transparentRedBackground)
                containerSecond.setBackgroundResource(whiteBackground)
                containerThird.setBackgroundResource(whiteBackground)
            }
            PurchaseTileType.SECOND -> {
                dividerFirst.setBackgroundColor(dividerColor)
                dividerSecond.setBackgroundColor(accentColor)
                dividerThird.setBackgroundColor(dividerColor)

                tvLabel.setBackgroundResource(greenBackground)

                containerFirst.setBackgroundResource(whiteBackground)
                containerSecond.setBackgroundResource(transparentGreenBackground)
                containerThird.setBackgroundResource(whiteBackground)
            }
            PurchaseTileType.THIRD -> {
                dividerFirst.setBackgroundColor(dividerColor)
                dividerSecond.setBackgroundColor(dividerColor)
                dividerThird.setBackgroundColor(accentColor)

                tvLabel.setBackgroundResource(greyBackground)

                containerFirst.setBackgroundResource(whiteBackground)
                containerSecond.setBackgroundResource(whiteBackground)
                containerThird.setBackgroundResource(transparentGreenBackground)
            }
        }

        // Receives the argument, which equals selectedItem because it was assigned at the top.
        selectionListener?.invoke(selected)
    }

    // Each setter replaces only the text; the colors read from attributes stay as they are.
    fun setFirstItemTitle(formattedText: String) {
        tvFirstTitle.text = formattedText
    }

    fun setFirstItemPrice(formattedText: String) {
        tvFirstPrice.text = formattedText
    }

    fun setFirstItemNotice(formattedText: String) {
        tvFirstNotice.text = formattedText
    }

    fun setSecondItemTitle(formattedText: String) {
        tvSecondTitle.text = formattedText
    }

    fun setSecondItemPrice(formattedText: String) {
        tvSecondPrice.text = formattedText
    }

    fun setSecondItemNotice(formattedText: String) {
        tvSecondNotice.text = formattedText
    }

    fun setThirdItemTitle(formattedText: String) {
        tvThirdTitle.text = formattedText
    }

    fun setThirdItemPrice(formattedText: String) {
        tvThirdPrice.text = formattedText
    }

    fun setThirdItemNotice(formattedText: String) {
        tvThirdNotice.text = formattedText
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
