/*
 * Forwards only error-priority Timber logs that carry a throwable to Crashlytics as recorded
 * exceptions; their messages and tags, and every other log, are dropped.
 */
package com.jalvivo.bettermeditation.initializers

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class CrashlyticsLoggingTree(
    private val firebaseCrashlytics: FirebaseCrashlytics
) : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, throwable: Throwable?) {
        if (priority == Log.ERROR && throwable != null) {
            firebaseCrashlytics.recordException(throwable)
        }
    }
}
