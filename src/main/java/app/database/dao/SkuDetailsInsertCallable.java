/*
 * Inserts one FeaturedCourseHolderEntity through the TodayContentDao's insert adapter inside a
 * transaction, for use where a Callable is required. The item is fixed at construction, and call
 * always returns null.
 */
package app.database.dao;

import androidx.room.RoomDatabase;

import app.model.input.FeaturedCourseHolderEntity;

import java.util.concurrent.Callable;

public final class SkuDetailsInsertCallable implements Callable {
    public final TodayContentDao dao;
    public final FeaturedCourseHolderEntity item;

    public SkuDetailsInsertCallable(TodayContentDao todayContentDao, FeaturedCourseHolderEntity featuredCourseHolderEntity) {
        this.dao = todayContentDao;
        this.item = featuredCourseHolderEntity;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        TodayContentDao todayContentDao = this.dao;
        RoomDatabase appDatabase = todayContentDao.database;
        appDatabase.beginTransaction();
        try {
            todayContentDao.featuredCourseHolderInsertAdapter.insert(this.item);
            appDatabase.setTransactionSuccessful();
        } finally {
            appDatabase.endTransaction();
        }
        // The null result carries no value; the callable is run only for its effect on the
        // database.
        return null;
    }
}
