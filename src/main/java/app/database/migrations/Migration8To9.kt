/*
 * Moves the schema from version 8 to 9 by replacing the Moment table with an empty one in the new
 * column layout.
 */
package app.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.migration.Migration

class Migration8To9 : Migration(8, 9) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // Old Moment rows are discarded. The table must exist, since DROP lacks IF EXISTS.
        database.execSQL("DROP TABLE `Moment`")

        database.execSQL("CREATE TABLE IF NOT EXISTS `Moment` " +
            "(`id` INTEGER NOT NULL," +
            " `payable` INTEGER NOT NULL," +
            " `image` TEXT NOT NULL," +
            " `audio` TEXT NOT NULL," +
            " `title` TEXT NOT NULL," +
            " `description` TEXT NOT NULL," +
            " `duration` REAL NOT NULL," +
            " `position` INTEGER NOT NULL," +
            " `color` TEXT NOT NULL," +
            " PRIMARY KEY(`id`));")
    }
}
