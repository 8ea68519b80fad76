/*
 * Supplies the string-set read for the shared observer, using getStringSet with the key and
 * default.
 */
package com.jalvivo.bettermeditation.utils.preferences

import android.content.SharedPreferences

class SharedPreferenceStringSetObserver protected constructor() :
    SharedPreferenceObserver<Set<String?>>(null as SharedPreferences, null as String, null as Set<String?>) {
    override fun readPreference(key: String, defValue: Set<String?>): Set<String> {
        return sharedPrefs.getStringSet(key, defValue)!!
    }
}
