/*
 * Attaches a preference observer to the process-wide lifecycle, which follows the app as a whole
 * rather than any one activity.
 */
package com.jalvivo.bettermeditation.initializers

import android.app.Application
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import app.lifecycle.ApplicationListener
import com.jalvivo.bettermeditation.utils.preferences.SharedPreferenceObserver

class PersonalDataObserverInitializer(
    private val personalDataObserver: SharedPreferenceObserver<Long>
) : ApplicationListener {
    override fun onApplicationReady(application: Application) {
        // The observer reads its preference while the process is started.
        ProcessLifecycleOwner.get().lifecycle.addObserver(personalDataObserver as LifecycleObserver)
    }
}
