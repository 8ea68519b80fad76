/*
 * Persists an opened flag per SdkType in a Preferences DataStore keyed by the enum name, blocking
 * the calling thread on every write and read.
 */
package com.jalvivo.bettermeditation.sdkmanagement.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

internal class StrictlyNecessarySdksInteractionStore(
    appContext: Context
) : SdksInteractionStore {

    private val context = appContext
    /**
     * The delegate keeps one DataStore per file name, so renaming the file would lose stored
     * flags.
     */
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore("StrictlyNecessarySdksInteractionStore")

    override fun setSdksOpened(chat: SdkType) {
        runBlocking {
            context.dataStore.edit { settings ->
                val key = booleanPreferencesKey(chat.name)
                settings[key] = true
            }
        }
    }

    override fun wasSdksOpened(chat: SdkType): Boolean {
        return runBlocking {
            val key = booleanPreferencesKey(chat.name)
            // Read the current stored preferences once.
            val preferences = context.dataStore.data.first()

            // A key never written reads as null, so an unopened SdkType reports false.
            preferences[key] ?: false
        }
    }
}
