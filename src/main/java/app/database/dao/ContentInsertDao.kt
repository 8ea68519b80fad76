/*
 * Room access to the ContentUnlockStatus table.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.journey.model3.FeedbackStatusEntity
import io.reactivex.Single

@Dao
abstract class ContentInsertDao {

    /**
     * Emits only the first row, and fails with EmptyResultSetException when the table is empty.
     */
    @Query("SELECT * FROM ContentUnlockStatus")
    abstract fun queryAll(): Single<FeedbackStatusEntity>

    /**
     * Returns the inserted row id; a row with the same primary key is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertContent(status: FeedbackStatusEntity): Long
}
