/*
 * Moves SkuDetails from schema version 18 to 19 by rebuilding it: create a new table, copy the
 * rows, drop the old table, rename the new one.
 */
package migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Rebuilds SkuDetails without the introductory price cycles; the kept columns are copied.
 */
class Migration1 : Migration(18, 19) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `NewSkuDetails` (`id` TEXT NOT NULL, `amount_micros` INTEGER NOT NULL, `currency_code` TEXT NOT NULL, `type` INTEGER NOT NULL, `introductory_price` TEXT, `introductory_price_amount_micro` INTEGER, PRIMARY KEY(`id`))")
        // Only the six listed columns are copied; any other old column is lost with the old table.
        database.execSQL("INSERT INTO NewSkuDetails (`id`, `amount_micros`, `currency_code`, `type`, `introductory_price`, `introductory_price_amount_micro`) SELECT `id`, `amount_micros`, `currency_code`, `type`, `introductory_price`, `introductory_price_amount_micro` FROM SkuDetails")
        database.execSQL("DROP TABLE SkuDetails")
        // The rename comes after the drop, since the name SkuDetails is free only then.
        database.execSQL("ALTER TABLE NewSkuDetails RENAME TO SkuDetails")
    }
}
