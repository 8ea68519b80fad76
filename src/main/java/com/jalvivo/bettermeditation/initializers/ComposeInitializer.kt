package com.jalvivo.bettermeditation.initializers

import android.app.Application
import androidx.constraintlayout.compose.e_2
import app.dispatchers.CoroutineDispatchers
import app.lifecycle.ApplicationListener

class ComposeInitializer : ApplicationListener {
    override fun onApplicationReady(application: Application) {
        // Each call assigns a new CoroutineDispatchers, replacing any previous e_2.b.
        e_2.b = CoroutineDispatchers()
    }
}
