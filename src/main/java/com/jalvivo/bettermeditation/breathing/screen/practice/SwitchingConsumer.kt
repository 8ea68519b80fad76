package com.jalvivo.bettermeditation.breathing.screen.practice

import app.redux.action.BreathingAction

// Kind 0 starts the practice; any other kind forwards the value to the wrapped function
class SwitchingConsumer(private val target: Any, private val kind: Int) : io.reactivex.functions.Consumer<Any?> {
    override fun accept(value: Any?) {
        when (kind) {
            // The value is ignored here, and target must be a BreathingPracticeFragment, or the
            // cast throws ClassCastException.
            0 -> {
                (target as BreathingPracticeFragment).viewModel.stateMachine.dispatch(BreathingAction.Start)
            }
            else -> {
                // Any other kind needs target to be a one-argument function, or the cast throws.
                val function = target as (Any?) -> Unit
                function(value)
            }
        }
    }
}
