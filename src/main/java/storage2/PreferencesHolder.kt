/*
 * Wraps a SharedPreferences instance and exposes it as a public read-only property.
 */
package storage2

import android.content.SharedPreferences

class PreferencesHolder(val sharedPreferences: SharedPreferences)
