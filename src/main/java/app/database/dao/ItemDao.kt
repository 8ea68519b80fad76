package app.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.journey.model3.JourneyProgressEntity
import app.journey.model3.JourneyProgressEntityResult
import io.reactivex.Single

@Dao
abstract class ItemDao {

    /**
     * One row per journey with its meditation ids joined by commas; the Single emits one snapshot
     * and does not follow later changes.
     */
    @Query("SELECT * FROM Item")
    abstract fun observeItems(): Single<MutableList<JourneyProgressEntityResult>>

    @Query("SELECT * FROM Item")
    abstract fun loadItems(): Single<MutableList<JourneyProgressEntity>>

    @Query("SELECT * FROM Item where topic_id = :type")
    abstract fun loadItemsByType(type: Int): Single<MutableList<JourneyProgressEntity>>

    /**
     * REPLACE rewrites a row on a primary-key clash, so inserting an existing item updates it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertItems(items: List<JourneyProgressEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertItem(item: JourneyProgressEntity)

    @Query("DELETE FROM Item")
    abstract fun clearItems()
}
