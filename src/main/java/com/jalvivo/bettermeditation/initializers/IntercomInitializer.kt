/*
 * When the application is ready, calls init() on the supplied AuthSession and does nothing else.
 */
package com.jalvivo.bettermeditation.initializers

import android.app.Application
import app.auth3.AuthSession
import app.lifecycle.ApplicationListener

class IntercomInitializer(
    private val intercomWrapper: AuthSession
) : ApplicationListener {
    override fun onApplicationReady(application: Application) {
        intercomWrapper.init()
    }
}
