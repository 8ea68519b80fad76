/*
 * Wired to ConfirmLogOutDialog's no button. It dispatches PlayerEvent.OnLoadingFinished to the
 * dialog's ProfileViewModel state machine, then dismisses the dialog.
 */
package com.jalvivo.bettermeditation.profile.screen.personaldata.confirm

import android.view.View
import app.redux.action.PlayerEvent

class LogOutConfirmClickListener(
    private val dialog: ConfirmLogOutDialog
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val viewModel = dialog.viewModel
        viewModel.stateMachine.dispatch(PlayerEvent.OnLoadingFinished)
        dialog.dismiss()
    }
}
