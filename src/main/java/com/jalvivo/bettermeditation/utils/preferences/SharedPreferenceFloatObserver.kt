/*
 * Supplies the Float read for the shared observer, using getFloat with the key and default.
 */
package com.jalvivo.bettermeditation.utils.preferences

import android.content.SharedPreferences

class SharedPreferenceFloatObserver protected constructor() :
    SharedPreferenceObserver<Float>(null as SharedPreferences, null as String, null as Float) {
    override fun readPreference(key: String, defValue: Float) = sharedPrefs.getFloat(key, defValue)
}
