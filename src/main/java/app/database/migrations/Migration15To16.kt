/*
 * Creates the Story table with the same columns as Moment, Sleep and Sound in earlier steps: an
 * integer id as the key, payable and position integers, image, audio, title and description text,
 * and a REAL duration.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration15To16 : Migration(15, 16) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `Story` (`id` INTEGER NOT NULL, `payable` INTEGER NOT NULL,\n" +
                    "                 `image` TEXT NOT NULL, `audio` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL,\n" +
                    "                    `duration` REAL NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`id`))"
        )
    }
}
