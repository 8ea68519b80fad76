/*
 * Moves FeedbackStatus from version 22 to 23 by rebuilding it, since SQLite cannot add
 * AUTOINCREMENT to an existing column.
 */
package migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Makes the FeedbackStatus id AUTOINCREMENT; the rows are copied.
 */
class Migration5 : Migration(22, 23) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `NewFeedbackStatus` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `feedbackLeft` INTEGER NOT NULL, `finishedMeditationsCounter` INTEGER NOT NULL)")
        // Ids are copied as they are, so existing rows keep theirs and SQLite numbers new rows
        // above the largest copied id.
        database.execSQL("INSERT INTO NewFeedbackStatus (`id`, `feedbackLeft`, `finishedMeditationsCounter`) SELECT `id`, `feedbackLeft`, `finishedMeditationsCounter` FROM FeedbackStatus")
        database.execSQL("DROP TABLE FeedbackStatus")
        database.execSQL("ALTER TABLE NewFeedbackStatus RENAME TO FeedbackStatus")
    }
}
