/*
 * Moves Purchase from version 21 to 22 by rebuilding it with group as a third key column.
 */
package migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Adds the purchase group to the key of Purchase; existing rows get the group 'none'.
 */
class Migration4 : Migration(21, 22) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `NewPurchase` (`productId` TEXT NOT NULL, `orderId` TEXT NOT NULL, `purchaseToken` TEXT NOT NULL, `purchaseType` INTEGER NOT NULL, `synced` INTEGER NOT NULL, `active` INTEGER NOT NULL, `group` TEXT NOT NULL DEFAULT 'none', `flow_topic` TEXT, PRIMARY KEY(`productId`, `active`, `group`))")
        // group is left out of the copy, so every copied row takes the default 'none' and its key
        // becomes productId, active and 'none'.
        database.execSQL("INSERT INTO NewPurchase (`productId`, `orderId`, `purchaseToken`, `purchaseType`, `synced`, `active`, `flow_topic`) SELECT `productId`, `orderId`, `purchaseToken`, `purchaseType`, `synced`, `active`, `flow_topic` FROM Purchase")
        database.execSQL("DROP TABLE Purchase")
        // The old table is dropped before this rename so that the Purchase name is free.
        database.execSQL("ALTER TABLE NewPurchase RENAME TO Purchase")
    }
}
