/*
 * Callable that reads every breathing session model from the store's registry under a string
 * resource id. The repository's list path and the store's single lookup both run it.
 */
package com.jalvivo.bettermeditation.repository.breathing.local

import app.breathing.model.BreathingSessionModel
import com.jalvivo.bettermeditation.R
import java.util.concurrent.Callable

class BreathingSessionsJsonLoader(
    private val store: BreathingSessionsLocalStore,
) : Callable<List<BreathingSessionModel>> {

    override fun call(): List<BreathingSessionModel> {
        return store.jsonProvider.queryListById(
            R.string.breath_sessions_json_name,
            BreathingSessionModel::class.java
        )
    }
}
