/*
 * Click handler for the web-data delete dialog. It dispatches EmptyAction to the view model's
 * state machine and then dismisses the dialog.
 */
package com.jalvivo.bettermeditation.profile.screen.personaldata.confirm

import android.view.View
import app.redux.action.EmptyAction
import com.jalvivo.bettermeditation.profile.screen.personaldata.ManagePersonalDataViewModel

class DeleteWebDataClickListener(
    private val dialog: ConfirmDeleteWebDialogFragment
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // The cast throws if the dialog's view model is not a ManagePersonalDataViewModel.
        val viewModel = dialog.viewModel.value as ManagePersonalDataViewModel
        viewModel.stateMachine.dispatch(EmptyAction)
        dialog.dismiss()
    }
}
