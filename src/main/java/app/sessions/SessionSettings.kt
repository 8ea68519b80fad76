/*
 * Holds a time provider and a preferences holder together; it has no behaviour.
 */
package app.sessions

import app.time2.TimeProvider
import storage2.PreferencesHolder

class SessionSettings(
        val timeProvider: TimeProvider,
        val preferences: PreferencesHolder
)
