/*
 * Compound radio-style control that inflates an icon above a text label, styles both from XML
 * attributes, and switches the label color and selected state when checked. Clicking only ever
 * moves it from unchecked to checked; unchecking has to come from setChecked, for example from a
 * group holding several of these. Check changes go out to the registered listeners, and the
 * checked flag is written to a SavedState parcel so it survives view state restoration.
 */
package com.jalvivo.bettermeditation.presentation.views.radiobutton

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
import app.core.common.presentation.views.checkable.CheckableView
import com.jalvivo.bettermeditation.R

class RadioImageButton constructor(
  context: Context,
  attrs: AttributeSet?,
) : LinearLayout(context, attrs),
  CheckableView {

  private val listeners: MutableList<CheckableView.OnCheckedChangeListener> = mutableListOf()
  private var checked = false

  private var iconResId: Int = -1
  private var checkedColor: Int = 0
  private var uncheckedColor: Int = 0
  private lateinit var description: String

  private lateinit var imageView: ImageView
  private lateinit var contentDesc: TextView
  private var padding: Float = 0f

  init {
    attrs?.let {
      val typedArray =
        context.obtainStyledAttributes(attrs, R.styleable.RadioImageButton, 0, 0)
      // attribute indices: 0 icon, 1 padding, 2 description, 3 checked color, 4 unchecked color
      iconResId = typedArray.getResourceId(0, 0)
      checkedColor = typedArray.getColor(3, 0)
      uncheckedColor = typedArray.getColor(4, 0)
      // The description attribute is required here: a missing value makes `!!` throw while
      // inflating. With null attrs this block is skipped and `description` stays uninitialized, so
      // the assignment to the label below would throw.
      description = typedArray.getString(2)!!
      padding = typedArray.getDimension(1, 0f)
      typedArray.recycle()
    }

    orientation = VERTICAL
    isClickable = true
    gravity = Gravity.CENTER_HORIZONTAL
    LayoutInflater.from(context).inflate(
      R.layout.layout_radio_image_button,
      this, true
    ).apply {
      imageView = findViewById(R.id.imageView)
      contentDesc = findViewById(R.id.contentDesc)

      // The dimension is truncated to whole pixels and applied to all four sides, so 12.7px
      // becomes 12px of padding.
      imageView.setPadding(padding.toInt())

      imageView.setImageDrawable(
        AppCompatResources.getDrawable(
          context,
          iconResId
        )
      )
      contentDesc.text = description
      // A new button starts unchecked, so the label takes the unchecked color until
      // setChecked(true) runs.
      contentDesc.setTextColor(uncheckedColor)
    }
  }

  override fun isChecked() = checked

  /**
   * An already checked button consumes nothing and returns false without calling super, so
   * attached click listeners run only on the unchecked-to-checked transition.
   */
  override fun performClick(): Boolean {
    return if (!checked) {
      toggle()
      super.performClick()
    } else {
      false
    }
  }

  override fun toggle() = setChecked(!checked)

  /**
   * Setting the current value again is a no-op, so listeners fire once per real change. Listeners
   * are notified before `isSelected` and the label color are updated.
   */
  override fun setChecked(check: Boolean) {
    if (checked != check) {
      checked = check
      if (listeners.isNotEmpty()) {
        val size: Int = listeners.size
        for (i in 0 until size) {
          listeners[i].onCheckedChanged(this, check)
        }
      }
      // Mirrors the checked flag into the selected state so state-list drawables in the inflated
      // layout can react to it.
      this.isSelected = checked
      if (check) {
        contentDesc.setTextColor(checkedColor)
      } else {
        contentDesc.setTextColor(uncheckedColor)
      }
    }
  }

  override fun removeOnCheckedChangeListener(onCheckedChangeListener: CheckableView.OnCheckedChangeListener) {
    listeners.remove(onCheckedChangeListener)
  }

  override fun onSaveInstanceState(): Parcelable? {
    val superState = super.onSaveInstanceState()
    val ss = SavedState(superState)
    ss.checked = checked
    return ss
  }

  /**
   * The cast throws ClassCastException for any state not produced by onSaveInstanceState above.
   * Restoring goes through setChecked, so listeners fire when the restored value differs from the
   * current one.
   */
  override fun onRestoreInstanceState(state: Parcelable) {
    val ss = state as SavedState
    super.onRestoreInstanceState(ss.superState)
    setChecked(ss.checked)
    requestLayout()
  }

  internal class SavedState : BaseSavedState {
    var checked = false

    constructor(superState: Parcelable?) : super(superState)
    /**
     * Reads the flag in the same order writeToParcel writes it, right after the superclass state.
     */
    constructor(source: Parcel) : super(source) {
      checked = source.readValue(null) as Boolean
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
      super.writeToParcel(dest, flags)
      dest.writeValue(checked)
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
        override fun createFromParcel(`in`: Parcel): SavedState? {
          return SavedState(`in`)
        }

        override fun newArray(size: Int): Array<SavedState?> {
          return arrayOfNulls(size)
        }
      }
    }
  }
}
