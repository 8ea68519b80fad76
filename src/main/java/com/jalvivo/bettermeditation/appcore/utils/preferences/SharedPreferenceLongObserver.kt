/*
 * Reads the watched preference as a Long, defaulting to 0L, the value passed to the base
 * constructor.
 */
package com.jalvivo.bettermeditation.appcore.utils.preferences

import android.content.SharedPreferences

class SharedPreferenceLongObserver(
    sharedPrefs: SharedPreferences
) : SharedPreferenceObserver<Long>(sharedPrefs, 0L) {

    override fun Any?.readValue(key: String): Long {
        return sharedPrefs.getLong(key, (this as Number).toLong())
    }
}
