/*
 * Suspending storage interface: load yields one Affirmation or null, and save and delete each take
 * one.
 */
package storage

import affirmation.Affirmation

interface ItemStore {
    suspend fun load(): Affirmation?
    suspend fun save(value: Affirmation)
    suspend fun delete(value: Affirmation)
}
