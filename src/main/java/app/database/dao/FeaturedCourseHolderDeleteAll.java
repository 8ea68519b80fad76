/*
 * Supplies Room with a reusable statement that deletes every row of the FeaturedCourseHolder
 * table; callers acquire it, execute it and release it.
 */
package app.database.dao;

import androidx.room.SharedSQLiteStatement;

import com.jalvivo.bettermeditation.database.AppDatabase;

public final class FeaturedCourseHolderDeleteAll extends SharedSQLiteStatement {
    public FeaturedCourseHolderDeleteAll(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM FeaturedCourseHolder";
    }
}
