package migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Adds the table of the analytics types whose ids were collected.
 */
class Migration7 : Migration(24, 25) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `CollectedAnalyticsData` (`analytics_type` TEXT NOT NULL, PRIMARY KEY(`analytics_type`))")
    }
}
