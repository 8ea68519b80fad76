/*
 * Passes one activity-ready event to every wrapped ActivityListener, in the order they were given.
 */
package com.jalvivo.bettermeditation.initializers

import android.app.Activity
import app.lifecycle.ActivityListener

class ActivityInitializers(vararg val initializers: ActivityListener) : ActivityListener {
    override fun onActivityReady(activity: Activity) {
        initializers.forEach { it.onActivityReady(activity) }
    }
}
