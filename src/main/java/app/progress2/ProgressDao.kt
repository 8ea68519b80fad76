/*
 * Room DAO contract for the progress database. It offers suspend reads of all stored courses and
 * episode progress, plus inserts that replace rows on conflict.
 */
package app.progress2

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ProgressDao {

    @Query(
        value = "SELECT `LocalCourse`.`id` AS `id`, `LocalCourse`.`course` AS `course` FROM LocalCourse",
    )
    suspend fun getCourses(): List<LocalCourseEntity>

    /**
     * REPLACE means inserting a course whose id already exists overwrites the stored row instead
     * of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCourses(courses: ArrayList<LocalCourseEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertEpisodeProgress(episode: EpisodeProgressEntity)

    @Query(
        value = "SELECT `EpisodesProgress`.`id` AS `id`, `EpisodesProgress`.`is_finished` AS `is_finished` FROM EpisodesProgress",
    )
    suspend fun getEpisodeProgress(): List<EpisodeProgressEntity>

}
