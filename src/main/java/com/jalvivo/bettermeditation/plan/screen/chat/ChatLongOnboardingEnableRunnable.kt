/*
 * Turns the given view back on when run, ending a delayed disable.
 */
package com.jalvivo.bettermeditation.plan.screen.chat

import android.view.View

class ChatLongOnboardingEnableRunnable(
    private val view: View,
) : Runnable {

    override fun run() {
        view.isEnabled = true
    }
}
