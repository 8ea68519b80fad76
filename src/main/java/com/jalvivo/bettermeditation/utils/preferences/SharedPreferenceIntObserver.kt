/*
 * Supplies the Int read for the shared observer, using getInt with the key and default.
 */
package com.jalvivo.bettermeditation.utils.preferences

import android.content.SharedPreferences

class SharedPreferenceIntObserver protected constructor() :
    SharedPreferenceObserver<Int>(null as SharedPreferences, null as String, null as Int) {
    override fun readPreference(key: String, defValue: Int) = sharedPrefs.getInt(key, defValue)
}
