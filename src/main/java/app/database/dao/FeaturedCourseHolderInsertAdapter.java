/*
 * Writes FeaturedCourseHolderEntity objects into the FeaturedCourseHolder table through Room's
 * insertion adapter. The base class builds the statement from createQuery and calls bind for each
 * entity before running it.
 */
package app.database.dao;

import com.jalvivo.bettermeditation.database.AppDatabase;

import app.model.input.FeaturedCourseHolderEntity;

public final class FeaturedCourseHolderInsertAdapter extends androidx.room.EntityInsertionAdapter {
    public FeaturedCourseHolderInsertAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // OR REPLACE: a row that clashes with a stored row on a unique constraint replaces that
        // row instead of failing the insert.
        return "INSERT OR REPLACE INTO `FeaturedCourseHolder` (`holder_id`,`content_id`,`days_left`) VALUES (?,?,?)";
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object obj) {
        // The base adapter is raw, so any other object type fails here with ClassCastException.
        FeaturedCourseHolderEntity featuredCourseHolderEntity = (FeaturedCourseHolderEntity) obj;
        // Placeholders count from 1 in the column order of the SQL, so entityId fills holder_id.
        statement.bindLong(1, (long) featuredCourseHolderEntity.entityId);
        statement.bindLong(2, (long) featuredCourseHolderEntity.contentId);
        statement.bindLong(3, (long) featuredCourseHolderEntity.daysLeft);
    }
}
