package com.jalvivo.bettermeditation.sleep.dialog

import actions.SleepAction
import androidx.lifecycle.ViewModel
import machine.StateMachine

/** The what's-new dialog's view model: its enable button turns the sleep tracker on. */
class EnrollmentViewModel(private val stateMachine: StateMachine) : ViewModel() {

    fun enableTracker() = stateMachine.dispatch(SleepAction.EnableTracker)
}
