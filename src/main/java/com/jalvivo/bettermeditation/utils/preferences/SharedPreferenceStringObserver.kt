/*
 * Supplies the String read for the shared observer, using getString with the key and default.
 */
package com.jalvivo.bettermeditation.utils.preferences

import android.content.SharedPreferences

class SharedPreferenceStringObserver protected constructor() :
    SharedPreferenceObserver<String>(null as SharedPreferences, null as String, null as String) {
    override fun readPreference(key: String, defValue: String) = sharedPrefs.getString(key, defValue)!!
}
