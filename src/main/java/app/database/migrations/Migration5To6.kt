/*
 * Creates the Video table keyed on id. Unlike the audio tables, its duration is an INTEGER, it has
 * url in place of audio, and it has locked and type columns in place of payable and description.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration5To6 : Migration(5, 6) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `Video` (" +
                    "`id` INTEGER NOT NULL, " +
                    "`position` INTEGER NOT NULL, " +
                    "`title` TEXT NOT NULL, " +
                    "`image` TEXT NOT NULL, " +
                    "`url` TEXT NOT NULL, " +
                    "`duration` INTEGER NOT NULL, " +
                    "`locked` INTEGER NOT NULL, " +
                    "`type` TEXT NOT NULL, " +
                    "PRIMARY KEY(`id`));"
        )
    }
}
