/*
 * Confirm handler for the delete dialog. It calls onConfirmRemovePersonalDataTap on the dialog's
 * ManagePersonalDataViewModel and then dismisses the dialog, in that order.
 */
package com.jalvivo.bettermeditation.profile.screen.personaldata.confirm

import android.view.View
import com.jalvivo.bettermeditation.profile.screen.personaldata.ManagePersonalDataViewModel

class DeleteDataClickListener(
    private val dialog: ConfirmDeleteDialogFragment
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Throws ClassCastException if the dialog holds another view-model type.
        val viewModel = dialog.viewModel.value as ManagePersonalDataViewModel
        viewModel.onConfirmRemovePersonalDataTap()
        dialog.dismiss()
    }
}
