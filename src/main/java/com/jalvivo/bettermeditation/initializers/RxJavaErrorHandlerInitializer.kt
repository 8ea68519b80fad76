/*
 * Installs a global RxJava error handler that logs through Timber instead of using RxJava's
 * default, which passes errors to the thread's uncaught exception handler.
 */
package com.jalvivo.bettermeditation.initializers

import android.app.Application
import app.lifecycle.ApplicationListener
import io.reactivex.plugins.RxJavaPlugins
import timber.log.Timber

class RxJavaErrorHandlerInitializer : ApplicationListener {
    override fun onApplicationReady(application: Application) {
        RxJavaPlugins.setErrorHandler(Function1Adapter({ e: Throwable -> Timber.e(e, "RxJava error occurred") }, 0))
    }
}
