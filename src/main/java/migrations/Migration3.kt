package migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Adds the author, voice acting and publisher of a story.
 */
class Migration3 : Migration(20, 21) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE Story ADD COLUMN `author` TEXT")
        database.execSQL("ALTER TABLE Story ADD COLUMN `voiceActing` TEXT")
        database.execSQL("ALTER TABLE Story ADD COLUMN `publisher` TEXT")
    }
}
