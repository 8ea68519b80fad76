package com.jalvivo.bettermeditation.reminder.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager

/**
 * The Hilt-style base of [ReminderReceiver]: the first broadcast injects its members from the
 * application's component, which implements [ReminderReceiverInjector].
 */
abstract class BaseReceiver : BroadcastReceiver() {

    private var injected = false

    override fun onReceive(context: Context?, intent: Intent?) {
        if (!injected) {
            injected = true
            (BroadcastReceiverComponentManager.generatedComponent(context) as ReminderReceiverInjector)
                .injectReminderReceiver(this as ReminderReceiver)
        }
    }
}

interface ReminderReceiverInjector {
    fun injectReminderReceiver(receiver: ReminderReceiver)
}
