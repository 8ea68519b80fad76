/*
 * Forwards every click on the attached view to the email auth fragment's view model by dispatching
 * EmailAuthDismiss to its state machine.
 */
package com.jalvivo.bettermeditation.presentation.screens.emailauth.screens

import app.redux.action.EmailAuthAction
import android.view.View

class EmailAuthClickListener(val fragment: EmailAuthFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.viewModel.stateMachine.dispatch(EmailAuthAction.EmailAuthDismiss)
    }
}
