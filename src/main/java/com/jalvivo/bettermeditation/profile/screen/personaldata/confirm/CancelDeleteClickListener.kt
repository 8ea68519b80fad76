/*
 * Handles a tap in the delete-confirmation dialog. It casts the dialog's view model to
 * ManagePersonalDataViewModel, reports a back tap to it and only then dismisses the dialog.
 */
package com.jalvivo.bettermeditation.profile.screen.personaldata.confirm

import android.view.View
import com.jalvivo.bettermeditation.profile.screen.personaldata.ManagePersonalDataViewModel

class CancelDeleteClickListener(
    private val dialog: ConfirmDeleteDialogFragment
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val viewModel = dialog.viewModel.value as ManagePersonalDataViewModel
        viewModel.onBackTap()
        dialog.dismiss()
    }
}
