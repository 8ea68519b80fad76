/*
 * Reads the watched preference as a Boolean, using the readValue receiver, cast to Boolean, as the
 * default.
 */
package com.jalvivo.bettermeditation.appcore.utils.preferences

import android.content.SharedPreferences

class SharedPreferenceBooleanObserver protected constructor() :
    SharedPreferenceObserver<Boolean>(null as SharedPreferences, null) {

    override fun Any?.readValue(key: String): Boolean {
        return sharedPrefs.getBoolean(key, this as Boolean)
    }
}
