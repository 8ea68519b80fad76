/*
 * Displays an error illustration with a title and subtitle that change with the assigned error
 * type. Each assignment to errorType rewrites all three views. NETWORK picks the connection
 * artwork and the no-internet strings, and every other type gets the generic ones.
 */
package com.jalvivo.bettermeditation.appcore.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.content.res.AppCompatResources
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.redux.core.model.error.ErrorType
import databinding.ErrorBinding

class ErrorView : FrameLayout {

    val binding: ErrorBinding =
        ErrorBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * The UNKNOWN initializer does not run the setter, so the inflated layout's own content shows
     * until the first assignment.
     */
    var errorType: ErrorType = ErrorType.UNKNOWN
        set(value) {
            when (value) {
                ErrorType.NETWORK -> {
                    binding.image.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_error_connection))
                    binding.title.text = context.getString(R.string.error_title_no_internet)
                    binding.subtitle.text = context.getString(R.string.error_check_internet)
                }
                else -> {
                    binding.image.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_error_oops))
                    binding.title.text = context.getString(R.string.error_title)
                    binding.subtitle.text = context.getString(R.string.error_subtitle)
                }
            }
            // Stored only after the views are updated; assigning the same value again still
            // redraws them.
            field = value
        }
}
