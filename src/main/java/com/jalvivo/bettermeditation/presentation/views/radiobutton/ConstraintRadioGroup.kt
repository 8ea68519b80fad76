/*
 * ConstraintLayout that makes its RadioImageButton children act as a single-choice mood picker. A
 * wrapping hierarchy listener registers each added button in buttonsById and attaches
 * ChildCheckedChangeListener. That listener redraws the big mood icon and arcs, unchecks the
 * previous button and reports the new MoodDescription. checkedId holds the current choice, and the
 * group's own check changes set ignoreChecks so the resulting child callbacks skip the
 * bookkeeping. An initial choice from the layout attribute is applied in onFinishInflate.
 */
package com.jalvivo.bettermeditation.presentation.views.radiobutton

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout

import com.jalvivo.bettermeditation.R

import app.meditation.core.presentation.views.radiobutton.CheckableButton
import app.meditation.core.presentation.views.radiobutton.MoodDescription

class ConstraintRadioGroup(
    context: Context,
    attributeSet: AttributeSet?
) : ConstraintLayout(context, attributeSet) {

    private var onCheckedChangeListener: OnCheckedChangeListener? = null
    /**
     * True while the group itself changes a button's state, so the child callback skips the
     * uncheck-and-notify part instead of re-entering it.
     */
    private var ignoreChecks = false
    /**
     * -1, the same value as View.NO_ID, means no button is checked.
     */
    private var checkedId = View.NO_ID

    private val buttonsById = mutableMapOf<Int, RadioImageButton>()

    private lateinit var childOnCheckedChangeListener: CheckableButton.OnCheckedChangeListener
    /**
     * Nullable, so setOnHierarchyChangeListener only takes effect once init has created the
     * wrapper.
     */
    private var hierarchyChangeListener: PassThroughHierarchyChangeListener? = null

    /**
     * Picked up in addView by id; checking a mood button before these children are added throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var currentMood: ImageView
    private lateinit var leftArc: ImageView
    private lateinit var rightArc: ImageView

    interface OnCheckedChangeListener {
        /**
         * Called when the checked mood button has changed.
         *
         * @param moodDescription description of the newly checked mood
         */
        fun onCheckedChanged(moodDescription: MoodDescription)
    }

    init {
        context.obtainStyledAttributes(attributeSet, R.styleable.ConstraintRadioGroup, 0, 0).run {
            // Attribute index 0 names the initially checked button, or -1 if it is absent.
            checkedId = getResourceId(0, -1)
            recycle()
        }

        childOnCheckedChangeListener = ChildCheckedChangeListener()
        hierarchyChangeListener = PassThroughHierarchyChangeListener()
        // Calls super directly: this class's override would store the wrapper as its own wrapped
        // listener, and each callback would then recurse into itself.
        super.setOnHierarchyChangeListener(hierarchyChangeListener)
    }

    fun setButtonChecked(id: Int, isChecked: Boolean) {
        // Ids not present in buttonsById are ignored.
        buttonsById[id]?.isChecked = isChecked
    }

    private fun setCheckedId(id: Int) {
        checkedId = id
        // getMoodDescription throws for any id but the three mood buttons, so checking any other
        // button fails here.
        onCheckedChangeListener?.onCheckedChanged(getMoodDescription(checkedId))
    }

    override fun generateLayoutParams(attrs: AttributeSet): ConstraintLayout.LayoutParams {
        return ConstraintLayout.LayoutParams(context, attrs)
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        // A child added while already checked takes over: the old choice is unchecked under
        // ignoreChecks and the child's id becomes checkedId. The child is not yet in buttonsById,
        // because that happens in onChildViewAdded during super.addView.
        if (child is RadioImageButton) {
            if (child.isChecked) {
                ignoreChecks = true
                if (checkedId != -1) {
                    setButtonChecked(checkedId, false)
                }
                ignoreChecks = false
                setCheckedId(child.id)
            }
        }
        if (child is ImageView) {
            if (child.id == R.id.ivCurrentMood)
                currentMood = child
            if (child.id == R.id.leftArc)
                leftArc = child
            if (child.id == R.id.rightArc)
                rightArc = child
        }

        super.addView(child, index, params)
    }

    override fun checkLayoutParams(p: ViewGroup.LayoutParams): Boolean {
        return p is ConstraintLayout.LayoutParams
    }

    /**
     * Lets a caller read the choice applied in onFinishInflate, which a listener set after
     * inflation never hears about; throws when nothing is checked.
     */
    fun getDefaultCheckedElementDescription(): MoodDescription {
        return getMoodDescription(checkedId)
    }

    /**
     * For example, ivGoodMood maps to MoodDescription(2, "Good").
     */
    fun getMoodDescription(id: Int) = when (id) {
        R.id.ivBadMood -> MoodDescription(1, "Bad")
        R.id.ivGoodMood -> MoodDescription(2, "Good")
        R.id.ivExcellentMood -> MoodDescription(3, "Excellent")
        else -> throw IllegalStateException("Unknown view id: $id")
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (checkedId != -1) {
            ignoreChecks = true
            setButtonChecked(checkedId, true)
            ignoreChecks = false
            setCheckedId(checkedId)
        }
    }

    fun setOnCheckedChangeListener(onCheckedChangeListener: OnCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener
    }

    /**
     * Stores the caller's listener inside the wrapper instead of replacing it, so button
     * registration keeps running.
     */
    override fun setOnHierarchyChangeListener(listener: OnHierarchyChangeListener) {
        hierarchyChangeListener?.wrappedListener = listener
    }

    inner class PassThroughHierarchyChangeListener : OnHierarchyChangeListener {
        var wrappedListener: OnHierarchyChangeListener? = null

        override fun onChildViewAdded(parent: View, child: View) {
            if (parent == this@ConstraintRadioGroup && child is RadioImageButton) {
                child.onCheckedChangeListeners.add(childOnCheckedChangeListener)
                // A button without an id gets a generated one, which is never one of the mood ids.
                buttonsById[if (child.id != -1) child.id else View.generateViewId()
                    .also { child.id = it }] = child
            }
            wrappedListener?.onChildViewAdded(parent, child)
        }

        override fun onChildViewRemoved(parent: View, child: View) {
            if (parent == this@ConstraintRadioGroup && child is CheckableButton) {
                child.removeOnCheckedChangeListener(childOnCheckedChangeListener)
            }
            // Runs for any removed child; removing an absent id leaves the map unchanged.
            buttonsById.remove(child.id)
            wrappedListener?.onChildViewRemoved(parent, child)
        }
    }

    inner class ChildCheckedChangeListener : CheckableButton.OnCheckedChangeListener {

        override fun onCheckedChanged(button: RadioImageButton, isChecked: Boolean) {
            // Images are updated for every checked mood button, even under ignoreChecks, so the
            // initial choice is drawn too. Bad leaves both arcs unselected, Good selects the left
            // arc, and Excellent selects both. Unchecking changes no image.
            if (button.id == R.id.ivBadMood && isChecked)
                currentMood.setImageDrawable(AppCompatResources.getDrawable(button.context,
                    R.drawable.ic_smile_bad_big))
            if (button.id == R.id.ivGoodMood && isChecked)
                currentMood.setImageDrawable(AppCompatResources.getDrawable(button.context,
                    R.drawable.ic_smile_good_big))
            if (button.id == R.id.ivExcellentMood && isChecked)
                currentMood.setImageDrawable(AppCompatResources.getDrawable(button.context,
                    R.drawable.ic_smile_excellent_big))

            if (button.id == R.id.ivBadMood && isChecked) {
                leftArc.setImageDrawable(AppCompatResources.getDrawable(button.context,
                    R.drawable.ic_left_arc_unselected))
                rightArc.setImageDrawable(AppCompatResources.getDrawable(button.context,
                    R.drawable.ic_right_arc_unselected))
            }

            if (button.id == R.id.ivGoodMood && isChecked) {
                leftArc.setImageDrawable(AppCompatResources.getDrawable(button.context,
                    R.drawable.ic_left_arc_selected))
                rightArc.setImageDrawable(AppCompatResources.getDrawable(button.context,
                    R.drawable.ic_right_arc_unselected))
            }

            if (button.id == R.id.ivExcellentMood && isChecked) {
                leftArc.setImageDrawable(AppCompatResources.getDrawable(button.context,
                    R.drawable.ic_left_arc_selected))
                rightArc.setImageDrawable(AppCompatResources.getDrawable(button.context,
                    R.drawable.ic_right_arc_selected))
            }

            // Example: with Good checked, the user taps Bad; Good is unchecked under ignoreChecks,
            // its callback returns here, and the listener receives MoodDescription(1, "Bad").
            if (ignoreChecks || !isChecked) {
                return
            }
            ignoreChecks = true
            if (checkedId != -1) {
                setButtonChecked(checkedId, false)
            }
            ignoreChecks = false
            setCheckedId(button.id)
        }

    }

}
