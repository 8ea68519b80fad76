/*
 * Attaches three shared observer instances to the lifecycle of each activity reported as ready.
 * Their callbacks therefore run once for each such activity.
 */
package com.jalvivo.bettermeditation.initializers

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import com.jalvivo.bettermeditation.presentation.gdpr.lifecycle.TermsObserver
import app.lifecycle.ActivityListener

class LifecycleObserverInitializer(
    private val termsObserver: TermsObserver,
    private val remoteLoggingObserver: RemoteLoggingObserver,
    private val dataCollectionObserver: DataCollectionObserver
) : ActivityListener {
    override fun onActivityReady(activity: Activity) {
        // Throws ClassCastException for any activity that is not an AppCompatActivity.
        with((activity as AppCompatActivity).lifecycle) {
            // Added in this order. Each new observer is moved straight up to the activity's
            // current state, in turn.
            addObserver(termsObserver)
            addObserver(remoteLoggingObserver)
            addObserver(dataCollectionObserver)
        }
    }
}
