package app.database.dao;

import com.jalvivo.bettermeditation.database.AppDatabase;

import app.model.input.FeaturedCourseHolderEntity;

public final class FeaturedCourseHolderInsertAdapter extends androidx.room.j_2 {
    public FeaturedCourseHolderInsertAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String c() {
        // OR REPLACE: a conflicting stored row is replaced rather than making the insert fail.
        return "INSERT OR REPLACE INTO `FeaturedCourseHolder` (`holder_id`,`content_id`,`days_left`) VALUES (?,?,?)";
    }

    @Override // androidx.room.j_2
    public final void e(w2.f_2 statement, Object obj) {
        FeaturedCourseHolderEntity featuredCourseHolderEntity = (FeaturedCourseHolderEntity) obj;
        // entityId goes into holder_id. FeaturedCourseHolderUpdateAdapter binds the same field to
        // match rows.
        statement.u0(1, (long) featuredCourseHolderEntity.entityId);
        statement.u0(2, (long) featuredCourseHolderEntity.contentId);
        statement.u0(3, (long) featuredCourseHolderEntity.daysLeft);
    }
}
