/*
 * Room insert statement for EpisodesProgress rows, the rows that EpisodeProgressCallable reads
 * back.
 */
package app.progress2

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

/**
 * Writes one episode's progress; a row with the same id is replaced.
 */
internal class EpisodeProgressInsertionAdapter(database: RoomDatabase) : EntityInsertionAdapter<EpisodeProgressEntity>(database) {

    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `EpisodesProgress` (`id`,`is_finished`) VALUES (?,?)"

    /**
     * is_finished is stored as 1 or 0, and EpisodeProgressCallable treats any nonzero value as
     * finished.
     */
    override fun bind(statement: SupportSQLiteStatement, entity: EpisodeProgressEntity) {
        statement.bindString(1, entity.id)
        statement.bindLong(2, if (entity.isFinished) 1L else 0L)
    }
}
