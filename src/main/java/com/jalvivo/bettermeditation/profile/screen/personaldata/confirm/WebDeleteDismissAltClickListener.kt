/*
 * Dismisses the web-data delete dialog first and then reports a back tap to its
 * ManagePersonalDataViewModel. This is the reverse of the order the delete-dialog handlers use.
 */
package com.jalvivo.bettermeditation.profile.screen.personaldata.confirm

import android.view.View
import com.jalvivo.bettermeditation.profile.screen.personaldata.ManagePersonalDataViewModel

class WebDeleteDismissAltClickListener(
    private val dialog: ConfirmDeleteWebDialogFragment
) : View.OnClickListener {

    override fun onClick(view: View?) {
        dialog.dismiss()
        val viewModel = dialog.viewModel.value as ManagePersonalDataViewModel
        viewModel.onBackTap()
    }
}
