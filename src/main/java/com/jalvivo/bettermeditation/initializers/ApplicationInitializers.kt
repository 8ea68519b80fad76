/*
 * Passes the application-ready event to each wrapped ApplicationListener in argument order, and
 * does nothing when there are none.
 */
package com.jalvivo.bettermeditation.initializers

import android.app.Application
import app.lifecycle.ApplicationListener

class ApplicationInitializers(vararg val appInitializers: ApplicationListener) : ApplicationListener {
    override fun onApplicationReady(application: Application) {
        appInitializers.forEach { it.onApplicationReady(application) }
    }
}
