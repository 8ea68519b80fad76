/*
 * Declares suspend operations for reading moods up to a timestamp and for inserting, editing,
 * deleting single moods, or deleting a range of them.
 */
package app.mood

import com.jalvivo.bettermeditation.domain.moodtracker.model.MoodOption
import mood.model.MoodEntity

interface MoodDao {
    suspend fun getMoodsFrom(timestamp: Long): List<MoodEntity>

    suspend fun insertMood(mood: MoodEntity)

    suspend fun updateNote(id: Int, note: String)

    suspend fun deleteMoodsBetween(from: Long, to: Long)

    suspend fun deleteMood(id: Int)

    suspend fun updateMood(id: Int, option: MoodOption)
}
