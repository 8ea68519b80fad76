package com.jalvivo.bettermeditation.breathing.screen.practice.dialog

import app.redux.action.BreathingAction
import reactive.ValueConsumer

class ConfirmNoConsumer(
    val dialog: ConfirmExitBreathingDialog
) : ValueConsumer<Unit> {
    /**
     * Resume is dispatched before p(false, false) runs.
     */
    override fun accept(value: Unit) {
        dialog.viewModel.stateMachine.dispatch(
            BreathingAction.Resume
        )

        dialog.p(false, false)
    }
}
