package com.jalvivo.bettermeditation.initializers

import android.app.Application
import app.lifecycle.ApplicationListener
import timber.log.Timber

class TimberTreePlanter(
    private val remoteLoggingTree: CrashlyticsLoggingTree
) : ApplicationListener {
    override fun onApplicationReady(application: Application) {
        // Plants the remote logging tree into the logger's tree list.
        Timber.plant(remoteLoggingTree)
    }
}
