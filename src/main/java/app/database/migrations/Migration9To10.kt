/*
 * Moves the schema from 9 to 10. It adds a UserAccounts table, recreates Device empty, divides
 * every Agreement time by 1000, and resets the synced flag on all Purchase and User rows.
 */
package app.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.migration.Migration

class Migration9To10 : Migration(9, 10) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `UserAccounts`" +
            "(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, \n" +
            "`type` TEXT NOT NULL, " +
            "`email` TEXT, " +
            "`is_confirmed` INTEGER DEFAULT NULL, " +
            "`updated_at` TEXT NOT NULL)")
        database.execSQL("DROP TABLE `Device`")
        database.execSQL("CREATE TABLE IF NOT EXISTS `Device` (" +
            "`id` INTEGER NOT NULL, " +
            "`uuid` TEXT NOT NULL, " +
            "`hardware_id` TEXT, " +
            "`push_token` TEXT, " +
            "`adv_id` TEXT, " +
            "`time_zone` TEXT NOT NULL, " +
            "PRIMARY KEY(`id`))")

        // rowid comes first in the select list, so column 0 identifies each row for its UPDATE.
        val c = database.query("SELECT rowid, * FROM Agreement")
        c.use {
            while (it.moveToNext()) {
                val ts = c.getLong(c.getColumnIndexOrThrow("time"))
                // Long division truncates, so a time of 1999 becomes 1. The value is inlined while
                // rowid is bound as a parameter.
                database.execSQL("UPDATE Agreement SET time = ${ts / 1000} WHERE rowid = ?", arrayOf(c.getLong(0)))
            }
        }
        // Applies to every row, with no filter on the current synced value.
        database.execSQL(
            "UPDATE Purchase SET synced = '0'"
        )
        database.execSQL(
            "UPDATE User SET synced = '0'"
        )
    }

}
