package com.jalvivo.bettermeditation.breathing.screen.practice.dialog

import app.redux.action.BreathingAction
import reactive.ValueConsumer

class ConfirmYesConsumer(
    val dialog: ConfirmExitBreathingDialog
) : ValueConsumer<Unit> {
    /**
     * Only GoBack is dispatched, and the dialog itself does not call p here.
     */
    override fun accept(value: Unit) {
        dialog.viewModel.stateMachine.dispatch(
            BreathingAction.GoBack
        )
    }
}
