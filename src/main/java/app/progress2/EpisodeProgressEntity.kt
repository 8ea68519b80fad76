/*
 * Room row in EpisodesProgress, keyed by a string id, recording whether that episode is finished.
 */
package app.progress2

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "EpisodesProgress")
data class EpisodeProgressEntity(
    @PrimaryKey val id: String,
    @ColumnInfo(name = "is_finished") val isFinished: Boolean,
)
