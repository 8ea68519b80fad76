/*
 * Creates the Sound table, laid out like Moment and Sleep: an integer id key, payable and position
 * integers, image, audio, title and description text and a REAL duration.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration4To5 : Migration(4, 5) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `Sound` (" +
                    "`id` INTEGER NOT NULL, " +
                    "`payable` INTEGER NOT NULL, " +
                    "`image` TEXT NOT NULL, " +
                    "`audio` TEXT NOT NULL, " +
                    "`title` TEXT NOT NULL, " +
                    "`description` TEXT NOT NULL, " +
                    "`duration` REAL NOT NULL, " +
                    "`position` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`id`));"
        )
    }
}
