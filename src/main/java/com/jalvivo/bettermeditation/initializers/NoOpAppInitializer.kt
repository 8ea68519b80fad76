/*
 * Implements the application-ready hook with an empty body, so registering it has no effect.
 */
package com.jalvivo.bettermeditation.initializers

import android.app.Application
import app.lifecycle.ApplicationListener

class NoOpAppInitializer : ApplicationListener {
    override fun onApplicationReady(application: Application) {
        /* no op */
    }
}
