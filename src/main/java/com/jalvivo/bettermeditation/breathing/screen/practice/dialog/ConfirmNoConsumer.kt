/*
 * Handles the exit dialog's No click by dispatching ResumeBreathing to the dialog's view model
 * state machine, then dismissing it.
 */
package com.jalvivo.bettermeditation.breathing.screen.practice.dialog

import app.redux.action.BreathingAction
import io.reactivex.functions.Consumer as ValueConsumer

class ConfirmNoConsumer(
    val dialog: ConfirmExitBreathingDialog
) : ValueConsumer<Unit> {
    /**
     * Resume is dispatched before the dialog is dismissed.
     */
    override fun accept(value: Unit) {
        dialog.viewModel.stateMachine.dispatch(
            BreathingAction.ResumeBreathing
        )

        dialog.dismiss()
    }
}
