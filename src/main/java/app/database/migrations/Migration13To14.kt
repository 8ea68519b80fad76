/*
 * Adds a nullable flow_topic text column to Purchase; every existing row starts with NULL in it.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration13To14 : Migration(13, 14) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE Purchase ADD COLUMN `flow_topic` TEXT DEFAULT NULL")
    }
}
