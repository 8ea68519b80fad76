/*
 * Supplies the Boolean read for the shared observer by calling getBoolean with the key and
 * default.
 */
package com.jalvivo.bettermeditation.utils.preferences

import android.content.SharedPreferences

class SharedPreferenceBooleanObserver protected constructor() :
    SharedPreferenceObserver<Boolean>(null as SharedPreferences, null as String, null as Boolean) {
    override fun readPreference(key: String, defValue: Boolean) = sharedPrefs.getBoolean(key, defValue)
}
