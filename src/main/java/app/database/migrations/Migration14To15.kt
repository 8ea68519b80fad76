/*
 * Creates the SkuDetails table keyed on its text id, with an integer amount_micros, a
 * currency_code text and an integer type, all NOT NULL.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration14To15 : Migration(14, 15) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `SkuDetails` (`id` TEXT NOT NULL, `amount_micros` INTEGER NOT NULL, \n" + "            `currency_code` TEXT NOT NULL, `type` INTEGER NOT NULL, PRIMARY KEY(`id`))"
        )
    }
}
