/*
 * A lifecycle observer that logs a foreground message through AppLogger when the observed
 * lifecycle reaches ON_START.
 */
package com.jalvivo.bettermeditation.presentation.media.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import logging.AppLogger

class AudioActivityLifecycleObserver : LifecycleObserver {

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  fun onStart() {
    AppLogger.log("activity is in the foreground")
    throw NullPointerException()
  }

}
