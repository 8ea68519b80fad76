package app.database.dao;

import com.jalvivo.bettermeditation.database.AppDatabase;

import app.model.input.TodayContentEntity;

public final class TodayContentUpdateAdapter extends androidx.room.EntityDeletionOrUpdateAdapter<TodayContentEntity> {
    public TodayContentUpdateAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // Rows are matched on the status and type_id pair. The 12 SET placeholders come first,
        // then these two at 13 and 14. OR ABORT makes a constraint conflict fail the statement.
        return "UPDATE OR ABORT `TodayContent` SET `status` = ?,`type_id` = ?,`day_id` = ?,`is_completed` = ?,`content_id` = ?,`name` = ?,`description` = ?,`color` = ?,`image_url` = ?,`duration` = ?,`paid` = ?,`finished_sub_content_count` = ? WHERE `status` = ? AND `type_id` = ?";
    }
}
