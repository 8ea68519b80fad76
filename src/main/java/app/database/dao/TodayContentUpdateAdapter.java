/*
 * Updates TodayContent rows from TodayContentEntity objects through Room's update adapter, which
 * calls bind once per entity. A row is matched by its status id and type id together, not by a
 * single id column.
 */
package app.database.dao;

import com.jalvivo.bettermeditation.database.AppDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.input.TodayContentEntity;

public final class TodayContentUpdateAdapter extends androidx.room.EntityDeletionOrUpdateAdapter<TodayContentEntity> {
    public TodayContentUpdateAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // OR ABORT: a constraint violation aborts this statement and undoes its changes instead of
        // replacing other rows.
        return "UPDATE OR ABORT `TodayContent` SET `status` = ?,`type_id` = ?,`day_id` = ?,`is_completed` = ?,`content_id` = ?,`name` = ?,`description` = ?,`color` = ?,`image_url` = ?,`duration` = ?,`paid` = ?,`finished_sub_content_count` = ? WHERE `status` = ? AND `type_id` = ?";
    }

    @Override
    protected final void bind(SupportSQLiteStatement statement, TodayContentEntity entity) {
        // The status and type are stored by the numeric ids from getStatusId and getTypeId.
        statement.bindLong(1, entity.status.getStatusId());
        statement.bindLong(2, entity.type.getTypeId());
        statement.bindLong(3, entity.dayId);
        statement.bindLong(4, entity.completed ? 1L : 0L);
        statement.bindLong(5, entity.contentId);
        // These text fields are bound with bindString and no null check, so name, description,
        // color, preview image URL and duration must be non-null.
        statement.bindString(6, entity.name);
        statement.bindString(7, entity.description);
        statement.bindString(8, entity.color);
        statement.bindString(9, entity.previewImageUrl);
        statement.bindString(10, entity.duration);
        // paid is stored as 1 or 0, like is_completed above.
        statement.bindLong(11, entity.paid ? 1L : 0L);
        statement.bindLong(12, entity.finishedSubContentCount);
        // The WHERE pair is the row's key as it is now.
        statement.bindLong(13, entity.status.getStatusId());
        statement.bindLong(14, entity.type.getTypeId());
    }
}
