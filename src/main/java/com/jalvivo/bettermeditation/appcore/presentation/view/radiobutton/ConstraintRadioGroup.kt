/*
 * Keeps at most one mood button checked inside a ConstraintLayout and mirrors the choice in three
 * decorative image views. Buttons register with the group through the hierarchy listener, which
 * hooks a shared ChildCheckedListener into each one and indexes it by id in buttonsById. When a
 * button becomes checked, that listener swaps the big mood image and both arcs, unchecks the
 * previous button and reports the new choice through setCheckedId. The suppressCheckChange flag is
 * raised around every programmatic uncheck so those nested callbacks do not re-enter the selection
 * logic. The views ivCurrentMood, leftArc and rightArc must be added before any mood button is
 * checked, since the listener reads them as lateinit fields.
 */
package com.jalvivo.bettermeditation.appcore.presentation.view.radiobutton

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import com.jalvivo.bettermeditation.R
import radiobutton.Checkable
import radiobutton.CheckedElementDescription

class ConstraintRadioGroup(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * Filled only by the hierarchy listener and keyed by each button's view id, which is generated
     * when a button has none.
     */
    private val buttonsById: MutableMap<Int, RadioImageButton> = mutableMapOf()
    private val childCheckedListener = ChildCheckedListener()
    private var passThroughListener: PassThroughHierarchyListener? = null
    private var onCheckedChangeListener: CheckedChangeListener? = null

    private lateinit var currentMoodView: ImageView
    private lateinit var leftArcView: ImageView
    private lateinit var rightArcView: ImageView

    /**
     * -1 means nothing is checked; otherwise it is the view id of the checked button.
     */
    private var checkedId = -1

    // Set while buttons are checked or unchecked programmatically, so that the
    // child listener does not react to those changes.
    private var suppressCheckChange = false

    init {
        val array = context.obtainStyledAttributes(
            attrs,
            R.styleable.ConstraintRadioGroup,
            0,
            0
        )

        // Index 0 of the styleable holds the id of the button to check first; onFinishInflate
        // applies it once all children exist.
        checkedId = array.getResourceId(0, -1)

        array.recycle()

        passThroughListener = PassThroughHierarchyListener()

        // Calls super directly because this class's own override only stores a delegate, which
        // would leave the group without its own listener.
        super.setOnHierarchyChangeListener(passThroughListener)
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        // Runs before super.addView, so the new button is not in buttonsById yet; only the
        // previously checked button is unchecked, then the new id is recorded and reported.
        if (child is RadioImageButton && child.isChecked) {
            suppressCheckChange = true
            if (checkedId != -1) {
                setButtonChecked(checkedId, false)
            }
            suppressCheckChange = false
            setCheckedId(child.id)
        }

        if (child is ImageView && child.id == R.id.ivCurrentMood) {
            currentMoodView = child
        }

        if (child is ImageView && child.id == R.id.leftArc) {
            leftArcView = child
        }

        if (child is ImageView && child.id == R.id.rightArc) {
            rightArcView = child
        }

        super.addView(child, index, params)
    }

    override fun checkLayoutParams(p: ViewGroup.LayoutParams) = p is LayoutParams

    override fun generateLayoutParams(attrs: AttributeSet) =
        LayoutParams(context, attrs)

    /**
     * Throws when nothing is checked, because a checkedId of -1 falls to the else branch.
     */
    fun getDefaultCheckedElementDescription() = getElementDescription(checkedId)

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (checkedId != -1) {
            suppressCheckChange = true
            // The button's listener updates the images but returns early because of the flag, so
            // setCheckedId is called explicitly to report the initial choice.
            setButtonChecked(checkedId, true)
            suppressCheckChange = false
            setCheckedId(checkedId)
        }
    }

    fun setOnCheckedChangeListener(onCheckedChangeListener: CheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener
    }

    // The group's own hierarchy listener stays installed; an external one is
    // only notified through it.
    override fun setOnHierarchyChangeListener(listener: OnHierarchyChangeListener) {
        passThroughListener?.delegate = listener
    }

    private fun setCheckedId(id: Int) {
        checkedId = id
        // Notifies on every call, including the initial selection from onFinishInflate and checked
        // buttons being added.
        onCheckedChangeListener?.onCheckedChanged(getElementDescription(id))
    }

    private fun getElementDescription(id: Int): CheckedElementDescription =
        when (checkedId) {
            R.id.ivBadMood -> CheckedElementDescription(1, "Bad")
            R.id.ivGoodMood -> CheckedElementDescription(2, "Good")
            R.id.ivExcellentMood -> CheckedElementDescription(3, "Excellent")
            else -> error("Unknown view id: $id")
        }

    private fun setButtonChecked(id: Int, checked: Boolean) {
        buttonsById[id]?.setChecked(checked)
    }

    private inner class PassThroughHierarchyListener : OnHierarchyChangeListener {

        var delegate: OnHierarchyChangeListener? = null

        override fun onChildViewAdded(parent: View, child: View) {
            if (parent === this@ConstraintRadioGroup && child is RadioImageButton) {
                child.checkedListeners.add(childCheckedListener)
                // A button without an id gets a generated one, so it can still be looked up in
                // buttonsById.
                buttonsById[child.id.takeIf { it != -1 } ?: View.generateViewId()
                    .also { child.id = it }
                ] = child
            }
            delegate?.onChildViewAdded(parent, child)
        }

        override fun onChildViewRemoved(parent: View, child: View) {
            if (parent === this@ConstraintRadioGroup && child is Checkable) {
                child.removeCheckedListener(childCheckedListener)
            }
            // Removes by id for any removed child, not only for buttons.
            buttonsById.remove(child.id)
            delegate?.onChildViewRemoved(parent, child)
        }

    }

    private inner class ChildCheckedListener : Checkable.CheckedListener {
        override fun onChildChecked(button: RadioImageButton, checked: Boolean) {

            if (button.id == R.id.ivBadMood && checked) {
                currentMoodView.setImageDrawable(
                    AppCompatResources.getDrawable(button.context, R.drawable.ic_smile_bad_big))
            }

            if (button.id == R.id.ivGoodMood && checked) {
                currentMoodView.setImageDrawable(
                    AppCompatResources.getDrawable(button.context, R.drawable.ic_smile_good_big))
            }

            if (button.id == R.id.ivExcellentMood && checked) {
                currentMoodView.setImageDrawable(
                    AppCompatResources.getDrawable(button.context, R.drawable.ic_smile_excellent_big))
            }

            // The arcs work as a scale: Bad leaves both unselected, Good selects the left one, and
            // Excellent selects both.
            if (button.id == R.id.ivBadMood && checked) {
                leftArcView.setImageDrawable(
                    AppCompatResources.getDrawable(button.context, R.drawable.ic_left_arc_unselected))
                rightArcView.setImageDrawable(
                    AppCompatResources.getDrawable(button.context, R.drawable.ic_right_arc_unselected))
            }

            if (button.id == R.id.ivGoodMood && checked) {
                leftArcView.setImageDrawable(
                    AppCompatResources.getDrawable(button.context, R.drawable.ic_left_arc_selected))
                rightArcView.setImageDrawable(
                    AppCompatResources.getDrawable(button.context, R.drawable.ic_right_arc_unselected))
            }

            if (button.id == R.id.ivExcellentMood && checked) {
                leftArcView.setImageDrawable(
                    AppCompatResources.getDrawable(button.context, R.drawable.ic_left_arc_selected))
                rightArcView.setImageDrawable(
                    AppCompatResources.getDrawable(button.context, R.drawable.ic_right_arc_selected))
            }

            // The images are already updated above; only a check that is not suppressed goes on to
            // change the selection, so nested unchecks and the initial check from onFinishInflate
            // stop here.
            if (suppressCheckChange || !checked) {
                return
            }

            suppressCheckChange = true
            // Unchecking the old button calls back into this method with checked false, which
            // returns at the guard above.
            if (checkedId != -1) {
                setButtonChecked(checkedId, false)
            }
            suppressCheckChange = false

            setCheckedId(button.id)
        }
    }

    interface CheckedChangeListener {

        fun onCheckedChanged(checkedElementDescription: CheckedElementDescription)

    }

}
