package app.database.dao

import androidx.room.Dao
import androidx.room.Query
import app.model.input.TodayContentEntity
import io.reactivex.Single

@Dao
abstract class TodayDao {

    /**
     * type is compared with type_id, the column TodayContentInsertionAdapter fills from
     * type.typeId.
     */
    @Query("SELECT * FROM TodayContent WHERE type_id = :type")
    abstract fun loadByType(type: Int): Single<List<TodayContentEntity>>

    @Query("SELECT * FROM TodayContent")
    abstract fun loadAll(): Single<List<TodayContentEntity>>
}
