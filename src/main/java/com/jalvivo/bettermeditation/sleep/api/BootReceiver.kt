/*
 * Hands each received broadcast to the injected StateMachine as SleepAction.BootCompleted, after
 * BootReceiverBase's own onReceive has run; stateMachine is lateinit and must be injected before
 * then.
 */
package com.jalvivo.bettermeditation.sleep.api

import android.content.Context
import android.content.Intent
import actions.SleepAction
import javax.inject.Inject
import machine.StateMachine
import receivers.BootReceiverBase

class BootReceiver : BootReceiverBase() {

    @Inject
    lateinit var stateMachine: StateMachine

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        stateMachine.dispatch(SleepAction.BootCompleted)
    }
}
