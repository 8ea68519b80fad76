/*
 * Turns one SharedPreferences key into an Rx stream that follows a lifecycle. onStart pushes the
 * current value and starts listening for changes. onStop stops listening, and the last value stays
 * cached in a BehaviorSubject. Subclasses supply only the typed read.
 */
package com.jalvivo.bettermeditation.utils.preferences

import android.content.SharedPreferences
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.core.common.utils.preferences.PreferenceFlow
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject

abstract class SharedPreferenceObserver<T : Any>(
  protected val sharedPrefs: SharedPreferences,
  protected val key: String,
  protected val defaultValue: T
) : PreferenceFlow<T>, DefaultLifecycleObserver {

  /**
   * BehaviorSubject replays the latest value, so subscribers that arrive after onStart still get
   * the current preference.
   */
  private val preferenceSubject = BehaviorSubject.create<T>()

  override fun onStop(owner: LifecycleOwner) {
    sharedPrefs.unregisterOnSharedPreferenceChangeListener(changeListener)
  }

  override fun onStart(owner: LifecycleOwner) {
    // The value is read before the listener is registered, so subscribers see the stored value
    // even if the key never changes.
    preferenceSubject.onNext(readPreference(key, defaultValue))
    sharedPrefs.registerOnSharedPreferenceChangeListener(changeListener)
  }

  private val changeListener: SharedPreferences.OnSharedPreferenceChangeListener =
    SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
      if (key == this.key) {
        preferenceSubject.onNext(readPreference(key, defaultValue))
      }
    }

  override val flowable: Flowable<T>
    get() = preferenceSubject.toFlowable(BackpressureStrategy.LATEST)
      .share()

  abstract fun readPreference(key: String, defValue: T): T
}
