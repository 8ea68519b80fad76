/*
 * Minimal string key-value contract, where getString may return null for a key.
 */
package com.jalvivo.bettermeditation.repository.remoteconfig

interface RemoteConfigStore {
    fun getString(key: String): String?
    fun putString(key: String, value: String)
}
