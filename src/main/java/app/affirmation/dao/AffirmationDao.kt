/*
 * Declares the suspend Room operations on the affirmation table: reading the row with the largest
 * createdTime, inserting a row that aborts on conflict, and deleting a row.
 */
package app.affirmation.dao

import affirmation.AffirmationEntity
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

interface AffirmationDao {

    @Query("SELECT * FROM affirmation ORDER BY createdTime DESC LIMIT 1")
    suspend fun getLatest(): AffirmationEntity?

    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(affirmation: AffirmationEntity)

    @Delete
    suspend fun delete(affirmation: AffirmationEntity)

}
