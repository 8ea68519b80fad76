/*
 * Updates one FeaturedCourseHolderEntity through the TodayContentDao's update adapter inside a
 * transaction and returns null. The adapter's shared statement is acquired, bound to the item,
 * executed and released, all before the transaction is committed.
 */
package app.database.dao;

import androidx.room.RoomDatabase;

import app.model.input.FeaturedCourseHolderEntity;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class SkuDetailsUpsertCallable implements Callable {
    public final TodayContentDao dao;
    public final FeaturedCourseHolderEntity item;

    public SkuDetailsUpsertCallable(TodayContentDao todayContentDao, FeaturedCourseHolderEntity featuredCourseHolderEntity) {
        this.dao = todayContentDao;
        this.item = featuredCourseHolderEntity;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        TodayContentDao todayContentDao = this.dao;
        RoomDatabase appDatabase = todayContentDao.database;
        appDatabase.beginTransaction();
        try {
            FeaturedCourseHolderUpdateAdapter featuredCourseHolderUpdateAdapter = todayContentDao.featuredCourseHolderUpdateAdapter;
            FeaturedCourseHolderEntity featuredCourseHolderEntity = this.item;
            SupportSQLiteStatement statement = featuredCourseHolderUpdateAdapter.acquire();
            try {
                // executeUpdateDelete returns the number of affected rows, which is ignored here.
                featuredCourseHolderUpdateAdapter.bind(statement, featuredCourseHolderEntity);
                statement.executeUpdateDelete();
            } finally {
                // Releasing in an inner finally returns the statement even when binding or
                // executing throws, before the transaction ends.
                featuredCourseHolderUpdateAdapter.release(statement);
            }
            appDatabase.setTransactionSuccessful();
        } finally {
            appDatabase.endTransaction();
        }
        return null;
    }
}
