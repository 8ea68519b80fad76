/*
 * Adds a non-null description column to JourneyMeditation; existing rows get the empty-string
 * default.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration12To13 : Migration(12, 13) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE JourneyMeditation ADD COLUMN description TEXT NOT NULL DEFAULT ''")
    }
}
