/*
 * Builds a swipe banner that shows a card with a text label and an icon chosen by message kind.
 * The Factory's show maps each UiMessage variant to a label and a Type, constructs the banner and
 * calls show on it. The init block fills in the card that createBinding inflates from the
 * container's context.
 */
package com.jalvivo.bettermeditation.appcore.presentation.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.jalvivo.bettermeditation.R
import databinding.CardBinding
import ui.message.UiMessage

class MessageSnackBar(
    layout: CoordinatorLayout,
    label: String,
    type: Type
) : SwipeBanner<CardBinding>(layout) {

    enum class Type {
        ERROR,
        INFO,
        NO_CONNECTION
    }

    init {
        binding.card.elevation = container.resources.getDimension(R.dimen.default_elevation)
        binding.text.text = label
        binding.icon.setImageResource(when (type) {
            Type.ERROR -> R.drawable.ic_snackbar_error
            Type.INFO -> R.drawable.ic_snackbar_info
            Type.NO_CONNECTION -> R.drawable.ic_no_connection
        })
    }

    companion object Factory {

        fun show(container: CoordinatorLayout, message: UiMessage) {
            // The when is an expression, so every branch's banner gets the single show call below;
            // Hidden shows the fixed no-internet label.
            when (message) {
                is UiMessage.ErrorMessage -> {
                    // Joins title and description with a period and a space: title "No access" and
                    // description "Try later" give "No access. Try later".
                    val label = "${container.context.getString(message.title)}. " +
                            container.context.getString(message.description)
                    MessageSnackBar(container, label, Type.ERROR)
                }
                is UiMessage.InfoMessage -> {
                    val label = container.context.getString(message.title)
                    MessageSnackBar(container, label, Type.INFO)
                }
                is UiMessage.Hidden -> {
                    val label =
                        container.context.getString(R.string.error_snackbar_no_internet_title)
                    MessageSnackBar(container, label, Type.NO_CONNECTION)
                }
            }.show()
        }
    }

    override fun createBinding(): CardBinding =
        CardBinding.inflate(LayoutInflater.from(container.context), container, false)
}
