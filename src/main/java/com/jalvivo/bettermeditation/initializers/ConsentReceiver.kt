package com.jalvivo.bettermeditation.initializers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.redux.action.ConsentAction

/**
 * Receives the consent broadcasts that OneTrust sends under each category id and dispatches the
 * category's new status.
 */
class ConsentReceiver(private val initializer: OneTrustInitializer) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val categoryId = intent.action ?: return
        initializer.actionDispatcher.dispatch(
            ConsentAction.ConsentUpdated(categoryId, intent.getIntExtra("OT_CONSENT_STATUS", -1))
        )
    }
}
