/*
 * Reads the watched preference as a string set, with the receiver as default; a null result
 * throws.
 */
package com.jalvivo.bettermeditation.appcore.utils.preferences

import android.content.SharedPreferences

class SharedPreferenceStringSetObserver protected constructor() :
    SharedPreferenceObserver<Set<String>>(null as SharedPreferences, null) {

    override fun Any?.readValue(key: String): Set<String> {
        return sharedPrefs.getStringSet(key, this as Set<String>)!!
    }
}
