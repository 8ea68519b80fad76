package com.jalvivo.bettermeditation.breathing.screen.practice.dialog

import app.redux.action.BreathingAction
import io.reactivex.functions.Consumer as ValueConsumer

class ConfirmYesConsumer(
    val dialog: ConfirmExitBreathingDialog
) : ValueConsumer<Unit> {
    /**
     * Only the close is dispatched, and the dialog itself does not dismiss here.
     */
    override fun accept(value: Unit) {
        dialog.viewModel.stateMachine.dispatch(
            BreathingAction.BreathingScreenClosed
        )
    }
}
