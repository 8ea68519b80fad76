package dao

import com.jalvivo.bettermeditation.sleep.model.UserMood
import kotlinx.coroutines.flow.Flow

interface SleepSessionDao {
    /** The stored nights, oldest first; a new list on every change. */
    fun observeSessions(): Flow<List<SleepSessionEntity>>

    /** A night already stored (same start) keeps its end, mood and note. */
    suspend fun insertSessions(sessions: List<SleepSessionEntity>)

    suspend fun updateMood(startTime: Long, mood: UserMood?, note: String?)
}
