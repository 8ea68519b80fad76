/*
 * Moves the schema from version 10 to 11 by adding two goal text columns to User and creating the
 * SelfHelpDay, TodayContent and FeaturedCourseHolder tables. The statements run in the order
 * written. Because the CREATE statements use IF NOT EXISTS, a table that already has one of these
 * names is left as it is.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration10To11 : Migration(10, 11) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The empty-string default lets rows already in User satisfy NOT NULL when the column is
        // added.
        database.execSQL("ALTER TABLE User ADD COLUMN main_goals TEXT NOT NULL DEFAULT ''")
        database.execSQL("ALTER TABLE User ADD COLUMN additional_goal TEXT NOT NULL DEFAULT ''")
        database.execSQL("CREATE TABLE IF NOT EXISTS `SelfHelpDay` (`day_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, PRIMARY KEY(`day_id`))")
        // TodayContent is keyed on the pair (status, type_id), so it holds at most one row per
        // pair, whatever the row's day_id or content_id.
        database.execSQL("CREATE TABLE IF NOT EXISTS `TodayContent` (`status` INTEGER NOT NULL, `type_id` INTEGER NOT NULL, " + "`day_id` INTEGER NOT NULL, `is_completed` INTEGER NOT NULL, `content_id` INTEGER NOT NULL, " + "`name` TEXT NOT NULL, `description` TEXT NOT NULL, `color` TEXT NOT NULL, `image_url` TEXT NOT NULL, " + "`duration` TEXT NOT NULL, `paid` INTEGER NOT NULL, `finished_sub_content_count` INTEGER NOT NULL, " + "PRIMARY KEY(`status`, `type_id`))")
        database.execSQL("CREATE TABLE IF NOT EXISTS `FeaturedCourseHolder` (`holder_id` INTEGER NOT NULL, `content_id` INTEGER NOT NULL, `days_left` INTEGER NOT NULL, PRIMARY KEY(`holder_id`))")
    }
}
