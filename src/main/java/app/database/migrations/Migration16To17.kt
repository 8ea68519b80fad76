/*
 * Rebuilds SkuDetails with three added nullable introductory price columns. It creates
 * NewSkuDetails, copies the rows across, drops the old table and renames the new one into its
 * place.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration16To17 : Migration(16, 17) {
    override fun migrate(database: SupportSQLiteDatabase) {

        database.execSQL("CREATE TABLE IF NOT EXISTS `NewSkuDetails` (\n" + "`id` TEXT NOT NULL, \n" + "`amount_micros` INTEGER NOT NULL, \n" + "`currency_code` TEXT NOT NULL, \n" + "`type` INTEGER NOT NULL, \n" + "`introductory_price` TEXT,\n" + "`introductory_price_amount_micro` INTEGER,\n" + "`introductory_price_cycles` INTEGER,\n" + "PRIMARY KEY(`id`)\n" + ")")

        // Only the four original columns are copied, so the introductory price columns start as
        // NULL in every carried row.
        database.execSQL("INSERT INTO NewSkuDetails (\n" + "`id`, \n" + "`amount_micros`,\n" + "`currency_code`,\n" + "`type`\n" + ")\n" + "SELECT \n" + "`id`, \n" + "`amount_micros`,\n" + "`currency_code`,\n" + "`type`\n" + "FROM SkuDetails")

        database.execSQL("DROP TABLE SkuDetails")

        database.execSQL("ALTER TABLE NewSkuDetails RENAME TO SkuDetails")
    }
}
