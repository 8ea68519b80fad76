/*
 * Application listener whose ready callback does nothing, so it adds no work at application
 * startup.
 */
package app.init

import android.app.Application
import app.lifecycle.ApplicationListener

class ApplicationInitializerImpl : ApplicationListener {

    override fun onApplicationReady(application: Application) {
        // No-op
    }

}
