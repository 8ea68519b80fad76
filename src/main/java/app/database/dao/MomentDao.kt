/*
 * Room access to the Moment table: a transactional full replace, plus two one-shot reads as RxJava
 * Singles.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.journey.model3.MomentEntity
import io.reactivex.Single

@Dao
abstract class MomentDao {

    @Query("DELETE FROM Moment")
    abstract fun deleteMoments(): Unit

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertMoments(moments: List<MomentEntity>): Unit

    /**
     * Clears every moment before inserting so stale rows disappear; inside the transaction both
     * steps commit or roll back together.
     */
    @Transaction
    open fun replaceMoments(momentsList: List<MomentEntity>) {
        deleteMoments()
        insertMoments(momentsList)
    }

    /**
     * Emits an empty list, not an error, when the table has no rows.
     */
    @Query("SELECT * FROM Moment")
    abstract fun loadAllMoments(): Single<List<MomentEntity>>

    /**
     * Fails (EmptyResultSetException) when no moment has this id.
     */
    @Query("SELECT * FROM Moment WHERE moment_id = :id")
    abstract fun loadMoment(id: Int): Single<MomentEntity>
}
