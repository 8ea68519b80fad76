/*
 * Moves the Room schema from version 7 to 8 by dropping both journey tables and recreating them
 * empty with the new column set. No existing rows are copied, so journey data must be reloaded
 * after this runs.
 */
package app.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.migration.Migration

class Migration7To8 : Migration(7, 8) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // Neither DROP has IF EXISTS, so both tables must already exist or the migration throws.
        database.execSQL("DROP TABLE JourneyMeditation")
        database.execSQL("DROP TABLE `Journey`")

        database.execSQL("CREATE TABLE IF NOT EXISTS `Journey` " +
            "(`id` INTEGER NOT NULL, " +
            "`title` TEXT NOT NULL, " +
            "`description` TEXT NOT NULL, " +
            "`large_image_url` TEXT NOT NULL, " +
            "`thumbnail_image_url` TEXT NOT NULL, " +
            "`payable` INTEGER NOT NULL, " +
            "`position` INTEGER NOT NULL, " +
            "`color` TEXT NOT NULL, " +
            "PRIMARY KEY(`id`));")

        // The key is (id, journey_id), but the unique index below still limits each id to a single
        // row across all journeys.
        database.execSQL("CREATE TABLE IF NOT EXISTS `JourneyMeditation` " +
            "(`id` INTEGER NOT NULL, " +
            "`journey_id` INTEGER NOT NULL, " +
            "`position` INTEGER NOT NULL, " +
            "`duration` REAL NOT NULL, " +
            "`audio` TEXT NOT NULL, " +
            "PRIMARY KEY(`id`, `journey_id`));")

        database.execSQL("CREATE UNIQUE INDEX `meditation_id_idx` ON `JourneyMeditation` (`id`);")


    }
}
