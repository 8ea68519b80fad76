/*
 * Error panel that inflates layout_error into itself. Whenever errorType is assigned, it swaps the
 * icon, title and description between a no-connection set and a generic set.
 */
package com.jalvivo.bettermeditation.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView

import com.jalvivo.bettermeditation.R

import app.meditation.core.presentation.screens.personaldata.error.PersonalDataErrorType

class ErrorView(context: Context, attributeSet: AttributeSet?) :
    FrameLayout(context, attributeSet) {

    /**
     * The UNKNOWN initializer writes the backing field without running the setter, so until the
     * first assignment the views show whatever layout_error itself contains.
     */
    var errorType: PersonalDataErrorType = PersonalDataErrorType.UNKNOWN
        set(value) {
            // Only NO_INTERNET gets the connection texts; UNKNOWN and every other type fall to the
            // generic branch. The lookups rely on init having inflated ivError, tvErrorTitle and
            // tvErrorDescription.
            when (value) {
                PersonalDataErrorType.NO_INTERNET -> {
                    findViewById<AppCompatImageView>(R.id.ivError)
                            .setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_error_connection))
                    findViewById<TextView>(R.id.tvErrorTitle).text = context.getString(R.string.error_title_no_internet)
                    findViewById<TextView>(R.id.tvErrorDescription).text = context.getString(R.string.error_check_internet)
                }
                else -> {
                    findViewById<AppCompatImageView>(R.id.ivError)
                            .setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_error_oops))
                    findViewById<TextView>(R.id.tvErrorTitle).text = context.getString(R.string.error_title)
                    findViewById<TextView>(R.id.tvErrorDescription).text = context.getString(R.string.error_subtitle)
                }
            }
            field = value
        }

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.layout_error, this, true)
    }
}
