package com.jalvivo.bettermeditation.initializers

import android.util.Log

class CrashlyticsLoggingTree(
    private val firebaseCrashlytics: o8.b_2
) : uv.a_2.b_2() {
    override fun i(priority: Int, tag: String?, message: String, throwable: Throwable?) {
        // Only error-priority logs that carry a throwable are forwarded. Everything else is
        // dropped.
        if (priority == Log.ERROR && throwable != null) {
            firebaseCrashlytics.l(throwable)
        }
    }
}
