/*
 * Reads the watched preference as a String, with the receiver as default; a null result throws
 * through the non-null assertion.
 */
package com.jalvivo.bettermeditation.appcore.utils.preferences

import android.content.SharedPreferences

class SharedPreferenceStringObserver protected constructor() :
    SharedPreferenceObserver<String>(null as SharedPreferences, null) {

    override fun Any?.readValue(key: String): String {
        return sharedPrefs.getString(key, this as String)!!
    }
}
