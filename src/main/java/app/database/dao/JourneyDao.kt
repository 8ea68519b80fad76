/*
 * Room access that rewrites the Journey table as a whole.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.journey.model3.JourneyEntity

@Dao
abstract class JourneyDao {

    @Query("DELETE FROM Journey")
    abstract fun deleteJourneys(): Unit

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertJourneys(journeys: List<JourneyEntity>): Unit

    /**
     * Deleting first drops journeys that are not in the new list. As one transaction, a failing
     * insert rolls the delete back instead of leaving the table empty.
     */
    @Transaction
    open fun replaceJourneys(journeysList: List<JourneyEntity>) {
        deleteJourneys()
        insertJourneys(journeysList)
    }
}
