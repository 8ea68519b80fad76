/*
 * A vertical, clickable button showing an icon above a caption, which implements Checkable and
 * reports every change of its checked state to the listeners in checkedListeners. The icon,
 * padding, caption and both caption colors come from styled attributes read once in init. Clicking
 * only ever checks the button; unchecking has to come from code such as the owning group. The
 * checked flag survives state saving through SavedState.
 */
package com.jalvivo.bettermeditation.appcore.presentation.view.radiobutton

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.setPadding
import com.jalvivo.bettermeditation.R
import radiobutton.Checkable

class RadioImageButton(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs), Checkable {

    private lateinit var imageView: ImageView
    private lateinit var descriptionView: TextView

    private var checked = false
    private var iconResId = -1
    private var padding = 0f
    private lateinit var description: String
    val checkedListeners: MutableList<Checkable.CheckedListener> = mutableListOf()

    private var checkedTextColor = 0
    private var uncheckedTextColor = 0


    init {
        attrs?.let {

            val array = context.obtainStyledAttributes(
                it,
                R.styleable.RadioImageButton,
                0,
                0
            )

            iconResId = array.getResourceId(0, 0)
            checkedTextColor = array.getColor(3, 0)
            uncheckedTextColor = array.getColor(4, 0)
            // The caption attribute is required: a missing one throws here, and when attrs is null
            // description is never set, so reading it below throws.
            description = array.getString(2)!!
            padding = array.getDimension(1, 0f)

            array.recycle()
        }

        orientation = VERTICAL
        isClickable = true
        gravity = Gravity.CENTER_HORIZONTAL

        LayoutInflater
            .from(context)
            .inflate(R.layout.layout_radio_image_button, this, true)

        imageView = findViewById(R.id.imageView)
        descriptionView = findViewById(R.id.contentDesc)

        imageView.setPadding(padding.toInt())
        imageView.setImageDrawable(AppCompatResources.getDrawable(context, iconResId))
        descriptionView.text = description
        descriptionView.setTextColor(uncheckedTextColor)
    }

    override fun removeCheckedListener(listener: Checkable.CheckedListener) {
        checkedListeners.remove(listener)
    }

    override fun setChecked(checked: Boolean) {
        // Setting the current state again does nothing, so listeners only hear real changes.
        if (this.checked != checked) {
            this.checked = checked
            // Listeners run before isSelected and the caption color change, so they see the new
            // checked value while the visuals are still the old ones.
            for (i in checkedListeners.indices) {
                checkedListeners[i].onChildChecked(this, checked)
            }
            isSelected = this.checked
            if (checked) {
                descriptionView.setTextColor(checkedTextColor)
            } else {
                descriptionView.setTextColor(uncheckedTextColor)
            }
        }
    }

    override fun isChecked() = checked

    override fun toggle() {
        setChecked(!checked)
    }

    // An already checked button cannot be unchecked by clicking it.
    override fun performClick() = if (checked) {
        false
    } else {
        toggle()
        super.performClick()
    }

    override fun onSaveInstanceState(): Parcelable? =
        SavedState(super.onSaveInstanceState()).apply {
            checked = this@RadioImageButton.checked
        }

    override fun onRestoreInstanceState(state: Parcelable) {
        val ss = state as SavedState
        super.onRestoreInstanceState(ss.superState)

        // Goes through setChecked, so listeners are notified of a restored check just as they are
        // of a click.
        this@RadioImageButton.setChecked(ss.checked)
        requestLayout()
    }

    class SavedState : BaseSavedState {

        var checked: Boolean = false

        constructor(superState: Parcelable?) : super(superState)

        private constructor(parcel: Parcel) : super(parcel) {
            // Reads the Boolean that writeValue stored in writeToParcel, so the two must stay in
            // the same order.
            checked = parcel.readValue(null) as Boolean
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeValue(checked)
        }

        companion object {
            @JvmField
            val CREATOR: Creator<SavedState> = object : Creator<SavedState> {

                override fun createFromParcel(parcel: Parcel) = SavedState(parcel)

                override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
            }
        }

    }

}
