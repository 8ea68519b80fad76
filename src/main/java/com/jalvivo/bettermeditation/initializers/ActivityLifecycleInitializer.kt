/*
 * Registers a process-wide activity callback that acts only on resume. A resumed HomeActivity
 * draws behind the system bars, and every other activity stays inside them. The other lifecycle
 * callbacks do nothing.
 */
package com.jalvivo.bettermeditation.initializers

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.core.view.WindowCompat
import com.jalvivo.bettermeditation.presentation.screens.home.HomeActivity
import app.lifecycle.ApplicationListener

class ActivityLifecycleInitializer : ApplicationListener {
    override fun onApplicationReady(application: Application) {
        // Each call adds another callback instance, so this should run once per process.
        application.registerActivityLifecycleCallbacks(StatusBarActivityCallbacks())
    }

    class StatusBarActivityCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
        override fun onActivityStarted(activity: Activity) = Unit
        override fun onActivityResumed(activity: Activity) {
            val isHomeActivity = activity is HomeActivity
            // This runs on every resume, so an activity's window gets the setting again each time
            // it returns to the foreground. HomeActivity gets false (edge-to-edge) and all others
            // get true.
            WindowCompat.setDecorFitsSystemWindows(activity.window, !isHomeActivity)
        }

        override fun onActivityPaused(activity: Activity) = Unit
        override fun onActivityStopped(activity: Activity) = Unit
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
        override fun onActivityDestroyed(activity: Activity) = Unit
    }
}
