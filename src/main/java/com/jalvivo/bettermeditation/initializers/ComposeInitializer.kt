package com.jalvivo.bettermeditation.initializers

import android.app.Application
import app.dispatchers.CoroutineDispatchers
import app.lifecycle.ApplicationListener
import dispatchers.DispatcherProvider

class ComposeInitializer : ApplicationListener {
    override fun onApplicationReady(application: Application) {
        // Each call assigns a new CoroutineDispatchers, replacing any previous DispatcherProvider.instance.
        DispatcherProvider.instance = CoroutineDispatchers()
    }
}
