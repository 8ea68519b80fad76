/*
 * Read-only Room queries over Journey, each returning a one-shot Single of JourneyWithMeditations.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Query
import app.journey.model.JourneyWithMeditations
import io.reactivex.Single

@Dao
abstract class TodayDao {

    /**
     * One journey with its meditations, by the journey's id.
     */
    @Query("SELECT * FROM Journey WHERE id = :type")
    abstract fun loadByType(type: Int): Single<JourneyWithMeditations>

    /**
     * Rows are ordered by the position column. It emits an empty list when there are no journeys.
     */
    @Query("SELECT * FROM Journey ORDER BY position")
    abstract fun loadAll(): Single<List<JourneyWithMeditations>>
}
