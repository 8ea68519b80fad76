/*
 * Room access that rewrites the JourneyMeditation table from a fresh list.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.journey.model3.JourneyMeditationEntity

@Dao
abstract class MeditationDao {

    @Query("DELETE FROM JourneyMeditation")
    abstract fun deleteMeditations(): Unit

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertMeditations(meditations: List<JourneyMeditationEntity>): Unit

    /**
     * Order matters: all rows are deleted and then the list is inserted, so only the given
     * meditations remain. The transaction keeps a failed insert from leaving the table empty.
     */
    @Transaction
    open fun replaceMeditations(meditations: List<JourneyMeditationEntity>) {
        deleteMeditations()
        insertMeditations(meditations)
    }
}
