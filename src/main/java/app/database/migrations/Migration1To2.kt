/*
 * Moves the schema from version 1 to 2 by creating the journey, meditation, device, purchase,
 * feedback and agreement tables and giving User a new shape. Statements run one by one in the
 * order written, and each unique index comes after the table it indexes. User data is not carried
 * over, because the table is dropped before it is recreated.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration1To2 : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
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
                    "PRIMARY KEY(`id`));"
        )

        // The key is the pair (id, journey_id), which alone would let one meditation id appear
        // under several journeys. The unique index on id created below narrows that to one row per
        // id.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `JourneyMeditation` (" +
                    "`id` INTEGER NOT NULL, " +
                    "`journey_id` INTEGER NOT NULL, " +
                    "`position` INTEGER NOT NULL, " +
                    "`duration` REAL NOT NULL, " +
                    "`audio` TEXT NOT NULL, " +
                    "`title` TEXT NOT NULL, " +
                    "`description` TEXT NOT NULL, " +
                    "PRIMARY KEY(`id`, `journey_id`));"
        )

        // Keyed on (meditation_id, journey_id), but the unique index on meditation_id further down
        // limits the table to one row per meditation_id.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `FinishedMeditation` (" +
                "`journey_id` INTEGER NOT NULL, " +
                    "`meditation_id` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`meditation_id`, `journey_id`));"
        )

        // push_token and adv_id are the only columns in this table that accept NULL.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `Device` (" +
                    "`id` INTEGER NOT NULL, " +
                    "`uuid` TEXT NOT NULL, " +
                    "`auth_key` TEXT NOT NULL, " +
                    "`push_token` TEXT, " +
                    "`adv_id` TEXT, " +
                    "PRIMARY KEY(`id`))"
        )

        // DROP TABLE without IF EXISTS needs a User table at version 1, otherwise execSQL throws;
        // any rows it held are lost.
        database.execSQL("DROP TABLE `User`")
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `User` (" +
                    "`id` INTEGER NOT NULL, " +
                    "`onboarding_passed` INTEGER NOT NULL, " +
                    "`chosen_goals` TEXT NOT NULL, " +
                    "`synced` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`id`))"
        )

        // Without IF NOT EXISTS this statement fails if the index already exists, and it also
        // fails if JourneyMeditation already holds two rows with the same id.
        database.execSQL("CREATE UNIQUE INDEX " + "`meditation_id_idx` ON `JourneyMeditation` (`id`);")

        // Purchase is keyed on productId alone here; the step from 11 to 12 widens the key to
        // (productId, active).
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `Purchase` " +
                    "(`productId` TEXT NOT NULL, `orderId` TEXT NOT NULL, `purchaseToken` TEXT NOT NULL, " +
                    "`purchaseType` INTEGER NOT NULL, " + "`synced` INTEGER NOT NULL, " +
                    "`active` INTEGER NOT NULL, " + "PRIMARY KEY(`productId`))"
        )

        database.execSQL("CREATE UNIQUE INDEX " + "`finished_meditation_idx` ON `FinishedMeditation` (`meditation_id`);")

        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `FeedbackStatus` (`id` INTEGER NOT NULL, " +
                    "`feedbackLeft` INTEGER NOT NULL, " +
                    "`finishedMeditationsCounter` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`id`));"
        )

        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `Agreement` " +
                    "(`id` INTEGER NOT NULL, `time` INTEGER NOT NULL, " +
                    "`sent` INTEGER NOT NULL, PRIMARY KEY(`id`))"
        )
    }
}
