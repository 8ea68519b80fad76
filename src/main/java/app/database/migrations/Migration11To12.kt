/*
 * Rebuilds Purchase so that its primary key becomes the pair (productId, active) instead of
 * productId alone, a change SQLite cannot make in place.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration11To12 : Migration(11, 12) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS NewPurchase (`productId` TEXT NOT NULL, `orderId` TEXT NOT NULL, \n" + "`purchaseToken` TEXT NOT NULL, `purchaseType` INTEGER NOT NULL, `synced` INTEGER NOT NULL, \n" + "`active` INTEGER NOT NULL, PRIMARY KEY(`productId`, `active`))")
        // Copies every existing row before the old table is dropped; each row keeps its values in
        // the same six columns.
        database.execSQL("INSERT INTO NewPurchase (`productId`, `orderId`, `purchaseToken`, `purchaseType`, \n" + "`synced`, `active`) SELECT `productId`, `orderId`, `purchaseToken`, `purchaseType`, `synced`, `active` \nFROM Purchase")
        database.execSQL("DROP TABLE Purchase")
        // Renaming last leaves the rebuilt table under the old name Purchase.
        database.execSQL("ALTER TABLE NewPurchase RENAME TO Purchase")
    }
}
