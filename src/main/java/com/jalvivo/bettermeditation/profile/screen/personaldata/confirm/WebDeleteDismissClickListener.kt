/*
 * Does the same as WebDeleteDismissAltClickListener. It dismisses the web-data delete dialog, then
 * calls onBackTap on its view model, and the cast throws if that is not a
 * ManagePersonalDataViewModel.
 */
package com.jalvivo.bettermeditation.profile.screen.personaldata.confirm

import android.view.View
import com.jalvivo.bettermeditation.profile.screen.personaldata.ManagePersonalDataViewModel

class WebDeleteDismissClickListener(
    private val dialog: ConfirmDeleteWebDialogFragment,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        dialog.dismiss()
        val viewModel = dialog.viewModel.value as ManagePersonalDataViewModel
        viewModel.onBackTap()
    }
}
