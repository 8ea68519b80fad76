package com.jalvivo.bettermeditation.repository.remoteconfig

import android.content.SharedPreferences

/**
 * The debug panel's overrides of remote config values, kept in preferences; a key never set reads
 * as null, so the remote value is used.
 */
class RemoteConfigStoreImpl(private val preferences: SharedPreferences) : RemoteConfigStore {
    override fun getString(key: String): String? = preferences.getString(key, null)

    override fun putString(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }
}
