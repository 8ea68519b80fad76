package app.lifecycle

import android.app.Application

/**
 * Class for app components, which is interested when app is ready for usage.
 */
interface ApplicationListener {

    /**
     * Called when app is ready for usage.
     */
    fun onApplicationReady(application: Application)
}
