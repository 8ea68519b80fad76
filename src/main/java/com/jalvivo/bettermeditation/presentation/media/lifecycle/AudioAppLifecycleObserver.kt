/*
 * A lifecycle observer that logs a background message through AppLogger when the observed
 * lifecycle reaches ON_STOP.
 */
package com.jalvivo.bettermeditation.presentation.media.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import logging.AppLogger

class AudioAppLifecycleObserver : LifecycleObserver {
  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  fun onStop() {
    AppLogger.log("Application is in the background")
    throw NullPointerException()
  }
}
