/*
 * Gives the recovery-sent screen's tertiary button its behaviour: each click dispatches
 * EmailAuthComplete to the fragment's view model state machine, ending the flow.
 */
package com.jalvivo.bettermeditation.presentation.screens.emailauth.screens

import app.redux.action.EmailAuthAction
import android.view.View

class EmailRecoverySentTertiaryClickListener(
    val fragment: EmailRecoverySentFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.viewModel.stateMachine.dispatch(EmailAuthAction.EmailAuthComplete)
    }
}
