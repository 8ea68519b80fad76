/*
 * Room insertion adapter that writes a TodayContentEntity as one INSERT OR REPLACE row in
 * TodayContent, binding twelve placeholders in column order.
 */
package app.database.dao

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import com.jalvivo.bettermeditation.database.AppDatabase
import app.model.input.TodayContentEntity

internal class TodayContentInsertionAdapter(database: AppDatabase) :
    EntityInsertionAdapter<@JvmSuppressWildcards TodayContentEntity>(database) {

    override fun createQuery() =
        "INSERT OR REPLACE INTO `TodayContent` (`status`,`type_id`,`day_id`,`is_completed`,`content_id`,`name`,`description`,`color`,`image_url`,`duration`,`paid`,`finished_sub_content_count`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: TodayContentEntity) {
        // status and type are stored as their numeric statusId and typeId; updateContentStatus in
        // SelfHelpDao filters on these same numbers.
        statement.bindLong(1, entity.status.statusId.toLong())
        statement.bindLong(2, entity.type.typeId.toLong())
        statement.bindLong(3, entity.dayId.toLong())
        // completed and paid become 0 or 1. An entity with completed true and paid false writes 1
        // at index 4 and 0 at index 11.
        statement.bindLong(4, if (entity.completed) 1 else 0)
        statement.bindLong(5, entity.contentId.toLong())
        if (entity.name == null) {
            statement.bindNull(6)
        } else {
            statement.bindString(6, entity.name)
        }
        if (entity.description == null) {
            statement.bindNull(7)
        } else {
            statement.bindString(7, entity.description)
        }
        if (entity.color == null) {
            statement.bindNull(8)
        } else {
            statement.bindString(8, entity.color)
        }
        // previewImageUrl is written to the image_url column.
        if (entity.previewImageUrl == null) {
            statement.bindNull(9)
        } else {
            statement.bindString(9, entity.previewImageUrl)
        }
        // duration is kept as text, not as a number.
        if (entity.duration == null) {
            statement.bindNull(10)
        } else {
            statement.bindString(10, entity.duration)
        }
        statement.bindLong(11, if (entity.paid) 1 else 0)
        // Int values are widened to Long because bindLong is the only integer binder.
        statement.bindLong(12, entity.finishedSubContentCount.toLong())
    }
}
