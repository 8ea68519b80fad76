/*
 * Moves the schema from 23 to 24; IF NOT EXISTS lets the statement run on a database that already
 * has the table.
 */
package migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Adds the table of business user properties.
 */
class Migration6 : Migration(23, 24) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `BusinessUserProperties` (`id` INTEGER NOT NULL, `company_name` TEXT NOT NULL, `status` TEXT NOT NULL, PRIMARY KEY(`id`))")
    }
}
