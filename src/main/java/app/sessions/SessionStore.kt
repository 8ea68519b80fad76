/*
 * Bundles a mood DAO, a time provider and a preferences holder, with no logic.
 */
package app.sessions

import app.mood.MoodDao
import app.time2.TimeProvider
import storage2.PreferencesHolder

class SessionStore(
        val dao: MoodDao,
        val timeProvider: TimeProvider,
        val preferences: PreferencesHolder
)
