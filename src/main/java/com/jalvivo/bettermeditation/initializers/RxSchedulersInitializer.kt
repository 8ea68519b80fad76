/*
 * Stores a new AppSchedulers in the global TopicsProvider.instance. Each call replaces whatever
 * instance was there before.
 */
package com.jalvivo.bettermeditation.initializers

import android.app.Application
import com.jalvivo.bettermeditation.appcore.utils.rx.AppSchedulers
import app.lifecycle.ApplicationListener
import app.provider2.TopicsProvider

class RxSchedulersInitializer : ApplicationListener {
    override fun onApplicationReady(application: Application) {
        TopicsProvider.instance = AppSchedulers()
    }
}
