/*
 * Recreates Journey with an added non-null color column. The old table is dropped first, so every
 * journey row is discarded and the table starts empty.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration6To7 : Migration(6, 7) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The DROP has no IF EXISTS, so a Journey table must exist at version 6 or execSQL throws.
        database.execSQL("DROP TABLE `Journey`")
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `Journey` " +
                        "(`id` INTEGER NOT NULL, " +
                        "`title` TEXT NOT NULL, " +
                        "`description` TEXT NOT NULL, " +
                        "`regular_image_url` TEXT NOT NULL, " +
                        "`large_image_url` TEXT NOT NULL, " +
                        "`thumbnail_image_url` TEXT NOT NULL, " +
                        "`payable` INTEGER NOT NULL, " +
                        "`position` INTEGER NOT NULL, " +
                        "`color` TEXT NOT NULL, " +
                        "PRIMARY KEY(`id`));"
        )
    }
}
