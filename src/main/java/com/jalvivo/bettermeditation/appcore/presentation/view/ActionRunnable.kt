package com.jalvivo.bettermeditation.appcore.presentation.view

import android.view.View
import com.google.firebase.perf.util.h_2
import perf.MetricCollector

/**
 * Kind 0 removes a view from a snack bar's container. Any other kind takes a metric reading.
 */
class ActionRunnable(
    val target: Any,
    val kind: Int,
    val argument: Any
) : Runnable {

    override fun run() {
        // Target and argument must match the kind, or the casts throw.
        when (kind) {
            0 -> {
                // Detaches the given view from the snack bar's container
                (target as BaseSwipingSnackBar<*>).container.removeView(argument as View)
            }
            else -> {
                // Takes a reading for the given time and queues it when there is one
                (target as MetricCollector).collectReading(argument as h_2)?.let(target.readings::add)
            }
        }
    }
}
