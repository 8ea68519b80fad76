package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.model.input.SelfHelpDayEntity;
import app.model.input.SelfHelpDayWithContent;
import app.model.input.TodayContentEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Single-row variant of the same two-pass load. Only the first row becomes a result, and no rows
 * gives null rather than an exception.
 */
public final class JourneyMeditationQuery implements Callable {
    public final TodayContentDao repository;
    public final androidx.room.a0_2 query;

    public JourneyMeditationQuery(TodayContentDao todayContentDao, androidx.room.a0_2 query) {
        this.repository = todayContentDao;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        SelfHelpDayWithContent selfHelpDayWithContent;
        TodayContentDao repository = this.repository;
        RoomDatabase database = repository.database;
        database.c();
        try {
            Cursor cursor = v2.b_2.b(database, this.query, true);
            try {
                // Lists are built for every row's day id, even though only the first row is
                // returned.
                s.d_2<ArrayList<TodayContentEntity>> contentsByDay = new s.d_2<>();
                while (cursor.moveToNext()) {
                    long dayId = cursor.getLong(0);
                    if (contentsByDay.e(dayId, null) == null) {
                        contentsByDay.h(dayId, new ArrayList<>());
                    }
                }
                cursor.moveToPosition(-1);
                repository.loadTodayContents(contentsByDay);
                // After the first pass the cursor is past the end. moveToFirst brings it back, and
                // false means the query matched nothing.
                if (cursor.moveToFirst()) {
                    SelfHelpDayEntity selfHelpDayEntity = new SelfHelpDayEntity(cursor.getInt(0), cursor.getLong(1));
                    ArrayList<TodayContentEntity> contents = contentsByDay.e(cursor.getLong(0), null);
                    if (contents == null) {
                        contents = new ArrayList<>();
                    }
                    selfHelpDayWithContent = new SelfHelpDayWithContent(selfHelpDayEntity, contents);
                } else {
                    // Callers must handle null. MomentByIdQuery throws on an empty result instead.
                    selfHelpDayWithContent = null;
                }
                database.r();
                return selfHelpDayWithContent;
            } finally {
                cursor.close();
            }
        } finally {
            database.m();
        }
    }

    @Override
    public final void finalize() {
        this.query.d();
    }
}
