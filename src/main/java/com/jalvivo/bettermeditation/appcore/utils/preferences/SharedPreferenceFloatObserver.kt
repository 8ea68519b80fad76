/*
 * Reads the watched preference as a Float; the receiver, any Number, is converted into the
 * default.
 */
package com.jalvivo.bettermeditation.appcore.utils.preferences

import android.content.SharedPreferences

class SharedPreferenceFloatObserver protected constructor() :
    SharedPreferenceObserver<Float>(null as SharedPreferences, null) {

    override fun Any?.readValue(key: String): Float {
        return sharedPrefs.getFloat(key, (this as Number).toFloat())
    }
}
