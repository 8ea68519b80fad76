/*
 * Submits the recover-password form: each click dispatches EmailAuthSubmit to the fragment's view
 * model state machine.
 */
package com.jalvivo.bettermeditation.presentation.screens.emailauth.screens

import app.redux.action.EmailAuthAction
import android.view.View

class RecoverPasswordSecondaryClickListener(
    val fragment: RecoverPasswordFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.viewModel.stateMachine.dispatch(EmailAuthAction.EmailAuthSubmit)
    }
}
