package migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Adds the trial and billing periods to SkuDetails.
 */
class Migration2 : Migration(19, 20) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE SkuDetails ADD COLUMN `trial_period` TEXT")
        database.execSQL("ALTER TABLE SkuDetails ADD COLUMN `billing_period` TEXT")
    }
}
