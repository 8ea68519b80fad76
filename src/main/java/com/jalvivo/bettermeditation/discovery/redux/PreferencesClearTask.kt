/*
 * Action that, when run, calls clear on the discovery middleware's preferences.
 */
package com.jalvivo.bettermeditation.discovery.redux

import app.redux.action.Action

class PreferencesClearTask(
    private val middleware: DiscoveryMiddleware
) : Action {
    override fun run() {
        middleware.preferences.clear()
    }
}
