/*
 * Room access to self-help days, their TodayContent rows and FeaturedCourseHolder link rows. Reads
 * return RxJava types. Writes block the caller, except the link insert and delete, which run only
 * when their Completable is subscribed. The two @Transaction methods combine the basic queries so
 * that their steps apply as one unit.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.model.input.FeaturedCourseHolderContent
import app.model.input.FeaturedCourseHolderEntity
import app.model.input.SelfHelpDayEntity
import app.model.input.SelfHelpDayWithContent
import app.model.input.TodayContentEntity
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
abstract class SelfHelpDao {

    @Query("SELECT * FROM SelfHelpDay")
    abstract fun observeDays(): Flowable<SelfHelpDayWithContent>

    @Query("SELECT * FROM TodayContent")
    abstract fun loadContent(): Single<List<SelfHelpDayWithContent>>

    @Query("SELECT * FROM TodayContent")
    abstract fun observeContent(): Single<List<FeaturedCourseHolderContent>>

    /**
     * Changes the status of every TodayContent row with this type, not of a single row.
     */
    @Query("UPDATE TodayContent SET status = :statusId WHERE type_id = :typeId")
    abstract fun updateContentStatus(typeId: Int, statusId: Int)

    /**
     * Returns a Completable, so the insert runs only when it is subscribed.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertContentLink(featuredCourseHolderEntity: FeaturedCourseHolderEntity): Completable

    /**
     * Deletes by the entity's primary key, and likewise runs only on subscription.
     */
    @Delete
    abstract fun deleteContentLink(featuredCourseHolderEntity: FeaturedCourseHolderEntity): Completable

    @Query("DELETE FROM TodayContent WHERE day_id = :dayId")
    abstract fun deleteContentByDay(dayId: Int)

    @Query("DELETE FROM SelfHelpDay WHERE day_id = :dayId")
    abstract fun deleteDay(dayId: Int)

    @Query("DELETE FROM TodayContent")
    abstract fun deleteAllContent()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertDay(selfHelpDayEntity: SelfHelpDayEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertContents(selfHelpDayContentList: List<@JvmSuppressWildcards TodayContentEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun replaceContentInternal(content: TodayContentEntity)

    /**
     * Example: rows A and B of type 2 have status 0. replaceContent with C, of type 2 and status
     * 1, sets A and B to 1 and then writes C, replacing any row with C's primary key.
     */
    @Transaction
    open fun replaceContent(content: TodayContentEntity) {
        updateContentStatus(content.type.typeId, content.status.statusId)
        replaceContentInternal(content)
    }

    @Transaction
    open fun replaceSelfHelpDay(selfHelpDayWithContent: SelfHelpDayWithContent) {
        // Removes TodayContent for every day, not only for this day.
        deleteAllContent()
        with(selfHelpDayWithContent.day) {
            insertDay(selfHelpDayWithContent.day)
            deleteDay(dayId)
            deleteContentByDay(dayId)
        }
        insertContents(selfHelpDayWithContent.contentList)
    }
}
