/*
 * Shows the special gift banner as a dialog built around a Compose view. Close and open taps in
 * the composed screen are passed straight to the view model's handlers, which dispatch them as app
 * actions.
 */
package com.jalvivo.bettermeditation.plan.screen.specialgift.giftbanner

import android.app.Dialog
import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import com.jalvivo.bettermeditation.appcore.utils.view.createDialogForView

internal class SpecialGiftDialogFragment : SpecialGiftDialogFragmentBase() {

    private val viewModel by viewModels<SpecialGiftViewModel>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        ComposeView(requireContext()).apply {
            // Disposes the composition when the view detaches from the dialog window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                SpecialGiftScreen(
                    closeClicked = viewModel::closeClicked,
                    openClicked = viewModel::openClicked
                )
            }
        }.let(::createDialogForView)
}
