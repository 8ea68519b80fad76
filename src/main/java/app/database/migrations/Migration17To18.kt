/*
 * Runs the same rebuild of SkuDetails as the step from 16 to 17. A NewSkuDetails table with the
 * nullable introductory price columns replaces the old table under the same name.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration17To18 : Migration(17, 18) {
    override fun migrate(database: SupportSQLiteDatabase) {

        database.execSQL("CREATE TABLE IF NOT EXISTS `NewSkuDetails` (\n" + "`id` TEXT NOT NULL, \n" + "`amount_micros` INTEGER NOT NULL, \n" + "`currency_code` TEXT NOT NULL, \n" + "`type` INTEGER NOT NULL, \n" + "`introductory_price` TEXT,\n" + "`introductory_price_amount_micro` INTEGER,\n" + "`introductory_price_cycles` INTEGER,\n" + "PRIMARY KEY(`id`)\n" + ")")

        // Only id, amount_micros, currency_code and type are carried over, so introductory price
        // values stored at version 17 come back as NULL.
        database.execSQL("INSERT INTO NewSkuDetails (\n" + "`id`, \n" + "`amount_micros`,\n" + "`currency_code`,\n" + "`type`\n" + ")\n" + "SELECT \n" + "`id`, \n" + "`amount_micros`,\n" + "`currency_code`,\n" + "`type`\n" + "FROM SkuDetails")

        database.execSQL("DROP TABLE SkuDetails")

        database.execSQL("ALTER TABLE NewSkuDetails RENAME TO SkuDetails")
    }
}
