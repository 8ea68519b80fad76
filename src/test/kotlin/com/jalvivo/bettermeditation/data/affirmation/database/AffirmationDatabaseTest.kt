/*
 * Checks getLatest against an in-memory Room database. It returns null when the database is empty,
 * the entity with the larger second argument (2_000L over 1_000L) when both are stored, and the
 * remaining one after a delete.
 */
package com.jalvivo.bettermeditation.data.affirmation.database

import affirmation.AffirmationEntity
import androidx.room.Room
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AffirmationDatabaseTest {

    @Test
    fun theLatestAffirmationIsTheNewestStoredAndGoneOnceDeleted() = runBlocking {
        // allowMainThreadQueries lets Room run blocking queries on the test thread that
        // runBlocking uses.
        val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AffirmationDatabase::class.java)
            .allowMainThreadQueries()
            .build()
        val dao = database.affirmationDao()
        assertNull(dao.getLatest())
        val older = AffirmationEntity(1, 1_000L, "I am calm", false)
        val newer = AffirmationEntity(2, 2_000L, "I am here", true)
        // The newer entity is inserted first, so a result that followed insertion order would
        // return older and fail the next assertion.
        dao.insert(newer)
        dao.insert(older)
        assertEquals(newer, dao.getLatest())
        dao.delete(newer)
        assertEquals(older, dao.getLatest())
        database.close()
    }
}
