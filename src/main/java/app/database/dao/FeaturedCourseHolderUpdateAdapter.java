/*
 * Updates stored FeaturedCourseHolder rows from entities through Room's update adapter. bind is
 * called once per entity, and the row is matched by holder_id.
 */
package app.database.dao;

import com.jalvivo.bettermeditation.database.AppDatabase;

import app.model.input.FeaturedCourseHolderEntity;

public final class FeaturedCourseHolderUpdateAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
    public FeaturedCourseHolderUpdateAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // OR REPLACE: if the new values clash with another row's unique constraint, that other row
        // is removed instead of the update failing.
        return "UPDATE OR REPLACE `FeaturedCourseHolder` SET `holder_id` = ?,`content_id` = ?,`days_left` = ? WHERE `holder_id` = ?";
    }

    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object obj) {
        FeaturedCourseHolderEntity featuredCourseHolderEntity = (FeaturedCourseHolderEntity) obj;
        statement.bindLong(1, (long) featuredCourseHolderEntity.entityId);
        statement.bindLong(2, (long) featuredCourseHolderEntity.contentId);
        statement.bindLong(3, (long) featuredCourseHolderEntity.daysLeft);
        // The fourth placeholder is the WHERE key. entityId is bound both here and in SET, so the
        // row keeps its holder_id.
        statement.bindLong(4, (long) featuredCourseHolderEntity.entityId);
    }
}
