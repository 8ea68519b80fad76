/*
 * Reads the watched preference as an Int; the receiver, any Number, is converted into the default.
 */
package com.jalvivo.bettermeditation.appcore.utils.preferences

import android.content.SharedPreferences

class SharedPreferenceIntObserver protected constructor() :
    SharedPreferenceObserver<Int>(null as SharedPreferences, null) {

    override fun Any?.readValue(key: String): Int {
        return sharedPrefs.getInt(key, (this as Number).toInt())
    }
}
