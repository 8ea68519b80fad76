/*
 * Observes a Long preference, passing the preferences, key and default straight to the shared
 * observer and reading with getLong.
 */
package com.jalvivo.bettermeditation.utils.preferences

import android.content.SharedPreferences

class SharedPreferenceLongObserver constructor(sharedPrefs: SharedPreferences, key: String, defValue: Long) :
  SharedPreferenceObserver<Long>(sharedPrefs, key, defValue) {
  override fun readPreference(key: String, defValue: Long) = sharedPrefs.getLong(key, defValue)
}
