/*
 * Room entity with a single nullable text column, type, which is also its primary key.
 */
package app.analytics

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class CollectedAnalyticsDataEntity(
    @PrimaryKey
    @ColumnInfo(name = "type")
    @JvmField val type: String?,
)
