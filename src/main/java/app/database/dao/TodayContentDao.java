package app.database.dao;

import android.database.Cursor;

import androidx.compose.runtime.o0_2;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalvivo.bettermeditation.database.AppDatabase;
import com.jalvivo.bettermeditation.database.entities.selfhelp.TodayItemEntityStatus;
import com.jalvivo.bettermeditation.database.entities.selfhelp.TodayItemEntityType;
import com.google.android.gms.measurement.internal.d1_2;

import app.journey.model3.JourneyEntity;
import app.journey.model3.JourneyMeditationEntity;
import app.journey.model3.JourneyProgressEntity;

import app.model.input.FeaturedCourseHolderEntity;
import app.model.input.SelfHelpDayEntity;
import app.model.input.SelfHelpDayWithContent;
import app.model.input.TodayContentEntity;

import io.reactivex.internal.operators.completable.e_2;
import io.reactivex.internal.operators.flowable.FlowableFlatMapMaybe;
import io.reactivex.internal.operators.single.SingleCreate;

import java.util.ArrayList;
import java.util.List;

import s.d_2;
import v2.c_2;

/**
 * Room DAO for TodayContent, SelfHelpDay and FeaturedCourseHolder. The load* helpers fill
 * caller-supplied maps keyed by parent id; callers need these to build relations.
 */
public final class TodayContentDao extends SelfHelpDao {
    public final FeaturedCourseHolderInsertAdapter featuredCourseHolderInsertAdapter;
    public final FeaturedCourseHolderUpdateAdapter featuredCourseHolderUpdateAdapter;
    public final RoomDatabase database;
    public final TodayContentDeleteStatement deleteStatement;
    public final TodayContentDayUpdateStatement updateDayStatement;
    public final SelfHelpDayDeleteStatement selfHelpDayDeleteStatement;
    public final TodayContentDeleteByDayStatement todayContentDeleteByDayStatement;
    public final SelfHelpDayInsertAdapter selfHelpDayInsertAdapter;
    public final TodayContentInsertionAdapter todayContentInsertAdapter;

    @Override
    public final void updateContentStatus(int i, int i2) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        // Parameters are bound before the transaction opens. The release in finally returns the
        // shared statement even when the update throws.
        SupportSQLiteStatement acquire = this.deleteStatement.acquire();
        acquire.bindLong(1, (long) i);
        acquire.bindLong(2, (long) i2);
        roomDatabase.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
            this.deleteStatement.release(acquire);
        }
    }

    @Override
    public final void deleteContentByDay(int i) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.todayContentDeleteByDayStatement.acquire();
        acquire.bindLong(1, (long) i);
        roomDatabase.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
            this.todayContentDeleteByDayStatement.release(acquire);
        }
    }

    @Override
    public final void deleteAllContent() {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.selfHelpDayDeleteStatement.acquire();
        roomDatabase.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
            this.selfHelpDayDeleteStatement.release(acquire);
        }
    }

    @Override
    public final SingleCreate observeContent() {
        // LIMIT 1 with no ORDER BY, so if several holders exist, which one is returned is not
        // fixed.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.c(0, "SELECT `FeaturedCourseHolder`.`holder_id` AS `holder_id`, `FeaturedCourseHolder`.`content_id` AS `content_id`, `FeaturedCourseHolder`.`days_left` AS `days_left` FROM FeaturedCourseHolder LIMIT 1");
        return RxRoom.createSingle(new JourneyDetailsQuery(this, acquire));
    }

    @Override
    public final SingleCreate loadContent() {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.c(0, "SELECT `SelfHelpDay`.`day_id` AS `day_id`, `SelfHelpDay`.`created_at` AS `created_at` FROM SelfHelpDay");
        return RxRoom.createSingle(new JourneyMeditationsQuery(this, acquire));
    }

    @Override
    public final e_2 insertContentLink(FeaturedCourseHolderEntity featuredCourseHolderEntity) {
        return new e_2(new SkuDetailsInsertCallable(this, featuredCourseHolderEntity));
    }

    @Override
    public final void insertContents(List<TodayContentEntity> list) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            this.todayContentInsertAdapter.insert(list);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    @Override
    public final void insertDay(SelfHelpDayEntity selfHelpDayEntity) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            this.selfHelpDayInsertAdapter.insert(selfHelpDayEntity);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    @Override
    public final void insertContent(TodayContentEntity todayContentEntity) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            this.todayContentInsertAdapter.insert(todayContentEntity);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    @Override
    public final FlowableFlatMapMaybe observeDays() {
        // The Flowable re-runs when TodayContent or SelfHelpDay changes, although only SelfHelpDay
        // is selected. Edits to a day's content therefore also emit. The true argument runs each
        // query inside a transaction.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.c(0, "SELECT `SelfHelpDay`.`day_id` AS `day_id`, `SelfHelpDay`.`created_at` AS `created_at` FROM SelfHelpDay LIMIT 1");
        return RxRoom.createFlowable(this.database, true, new String[]{"TodayContent", "SelfHelpDay"}, new JourneyMeditationQuery(this, acquire));
    }

    /**
     * Fills values for keys already in the map with Journey rows whose id matches. Keys with no
     * matching row keep their current value. An empty map issues no query.
     */
    public final void loadJourneys(d_2<JourneyEntity> longSparseArray) {
        if (!(longSparseArray.i() == 0)) {
            // Above 999 keys the work is split so that no single query binds more than 999
            // parameters. For example, 2500 keys run as batches of 999, 999 and 502.
            if (longSparseArray.i() > 999) {
                // Load in batches of 999 keys and copy each batch's results back into the map
                d_2 longSparseArray2 = new d_2<>(999);
                int size = longSparseArray.i();
                int i2 = 0;
                int i3 = 0;
                while (i2 < size) {
                    // Batch entries start as null. Results land in the batch map, so they are
                    // copied back by key into the caller's map after each batch.
                    longSparseArray2.h(longSparseArray.f(i2), null);
                    i2++;
                    i3++;
                    if (i3 == 999) {
                        loadJourneys(longSparseArray2);
                        int size2 = longSparseArray2.i();
                        for (int i = 0; i < size2; i++) {
                            ((d_2) longSparseArray).h(longSparseArray2.f(i), longSparseArray2.j(i));
                        }
                        longSparseArray2 = new d_2<>(999);
                        i3 = 0;
                    }
                }
                // Flushes the last partial batch. When the size is an exact multiple of 999, this
                // count is 0 and nothing runs twice.
                if (i3 > 0) {
                    loadJourneys(longSparseArray2);
                    int size3 = longSparseArray2.i();
                    for (int i4 = 0; i4 < size3; i4++) {
                        ((d_2) longSparseArray).h(longSparseArray2.f(i4), longSparseArray2.j(i4));
                    }
                }
            } else {
                StringBuilder newStringBuilder = o0_2.c("SELECT `id`,`title`,`description`,`large_image_url`,`thumbnail_image_url`,`payable`,`position`,`color` FROM `Journey` WHERE `id` IN (");
                int size4 = longSparseArray.i();
                // size4 parameters are bound below, one per key. The built SQL must hold exactly
                // that many placeholders.
                c_2.a(size4, newStringBuilder);
                newStringBuilder.append(")");
                int i5 = size4 + 0;
                RoomSQLiteQuery acquire = RoomSQLiteQuery.c(i5, newStringBuilder.toString());
                int i6 = 1;
                for (int i7 = 0; i7 < longSparseArray.i(); i7++) {
                    acquire.bindLong(i6, longSparseArray.f(i7));
                    i6++;
                }
                Cursor query = DBUtil.query(this.database, acquire, false);
                try {
                    int columnIndex = CursorUtil.getColumnIndex(query, "id");
                    // If the id column is absent, no rows are read and the map is left as it was.
                    if (columnIndex != -1) {
                        while (query.moveToNext()) {
                            long j = query.getLong(columnIndex);
                            // Only keys already present in the map are filled
                            if (longSparseArray.a) {
                                longSparseArray.d();
                            }
                            if (d1_2.b(longSparseArray.b, longSparseArray.d, j) >= 0) {
                                // Columns are read by position in SELECT order. payable is true
                                // for any nonzero value, and NULL text columns stay null.
                                longSparseArray.h(j, new JourneyEntity(query.getInt(0), query.isNull(1) ? null : query.getString(1), query.isNull(2) ? null : query.getString(2), query.isNull(3) ? null : query.getString(3), query.isNull(4) ? null : query.getString(4), query.getInt(5) != 0, query.getInt(6), query.isNull(7) ? null : query.getString(7)));
                            }
                        }
                    }
                } finally {
                    query.close();
                }
            }
        }
    }

    /**
     * Appends TodayContent rows to the list stored under their day_id. Lists are appended to,
     * never cleared, so a second call on the same map duplicates entries. An empty map issues no
     * query.
     */
    public final void loadTodayContents(d_2<ArrayList<TodayContentEntity>> longSparseArray) {
        boolean z;
        if (!(longSparseArray.i() == 0)) {
            if (longSparseArray.i() > 999) {
                // Load in batches of 999 keys
                d_2<ArrayList<TodayContentEntity>> longSparseArray2 = new d_2<>(999);
                int size = longSparseArray.i();
                int i = 0;
                int i2 = 0;
                while (i < size) {
                    // Batch entries share the caller's list objects. Filling the batch fills the
                    // caller's map, so no copy-back is needed.
                    longSparseArray2.h(longSparseArray.f(i), longSparseArray.j(i));
                    i++;
                    i2++;
                    if (i2 == 999) {
                        loadTodayContents(longSparseArray2);
                        longSparseArray2 = new d_2<>(999);
                        i2 = 0;
                    }
                }
                if (i2 > 0) {
                    loadTodayContents(longSparseArray2);
                    return;
                }
                return;
            }
            StringBuilder newStringBuilder = o0_2.c("SELECT `status`,`type_id`,`day_id`,`is_completed`,`content_id`,`name`,`description`,`color`,`image_url`,`duration`,`paid`,`finished_sub_content_count` FROM `TodayContent` WHERE `day_id` IN (");
            int size2 = longSparseArray.i();
            c_2.a(size2, newStringBuilder);
            newStringBuilder.append(")");
            int i4 = size2 + 0;
            RoomSQLiteQuery acquire = RoomSQLiteQuery.c(i4, newStringBuilder.toString());
            int i5 = 1;
            for (int i6 = 0; i6 < longSparseArray.i(); i6++) {
                acquire.bindLong(i5, longSparseArray.f(i6));
                i5++;
            }
            Cursor query = DBUtil.query(this.database, acquire, false);
            try {
                int columnIndex = CursorUtil.getColumnIndex(query, "day_id");
                if (columnIndex != -1) {
                    while (query.moveToNext()) {
                        long j = query.getLong(columnIndex);
                        ArrayList arrayList = (ArrayList) longSparseArray.e(j, null);
                        // Rows whose day_id has no list in the map are skipped.
                        if (arrayList != null) {
                            int i7 = query.getInt(0);
                            // Status 1 maps to BASE_STATUS and 2 to FEATURED_STATUS. Any other
                            // stored value becomes UNDEFINED_STATUS instead of failing.
                            TodayItemEntityStatus todayItemEntityStatus = i7 != 1 ? i7 != 2 ? TodayItemEntityStatus.UNDEFINED_STATUS : TodayItemEntityStatus.FEATURED_STATUS : TodayItemEntityStatus.BASE_STATUS;
                            int i8 = query.getInt(1);
                            // Type mapping: 1 BREATH_MEDITATION, 2 ARTICLES, 3 COURSE, 4 MOMENTS,
                            // 5 STORIES, 6 MUSIC, 7 MIXER, 8 CHAT, 9 LANNORIX. Anything else
                            // becomes UNDEFINED_TYPE. A new stored type needs a branch here.
                            TodayItemEntityType todayItemEntityType = i8 != 1 ? i8 != 2 ? i8 != 3 ? i8 != 4 ? i8 != 5 ? i8 != 6 ? i8 != 7 ? i8 != 8 ? i8 != 9 ? TodayItemEntityType.UNDEFINED_TYPE : TodayItemEntityType.LANNORIX : TodayItemEntityType.CHAT : TodayItemEntityType.MIXER : TodayItemEntityType.MUSIC : TodayItemEntityType.STORIES : TodayItemEntityType.MOMENTS : TodayItemEntityType.COURSE : TodayItemEntityType.ARTICLES : TodayItemEntityType.BREATH_MEDITATION;
                            int i9 = query.getInt(2);
                            if (query.getInt(3) != 0) {
                                z = true;
                            } else {
                                z = false;
                            }
                            // Arguments follow SELECT order. paid uses the same nonzero-is-true
                            // rule as is_completed.
                            arrayList.add(new TodayContentEntity(todayItemEntityStatus, todayItemEntityType, i9, z, query.getInt(4), query.isNull(5) ? null : query.getString(5), query.isNull(6) ? null : query.getString(6), query.isNull(7) ? null : query.getString(7), query.isNull(8) ? null : query.getString(8), query.isNull(9) ? null : query.getString(9), query.getInt(10) != 0, query.getInt(11)));
                        }
                    }
                }
            } finally {
                query.close();
            }
        }
    }

    @Override
    public final void replaceContent(TodayContentEntity todayContentEntity) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.beginTransaction();
        try {
            super.replaceContent(todayContentEntity);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    @Override
    public final void replaceSelfHelpDay(SelfHelpDayWithContent selfHelpDayWithContent) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.beginTransaction();
        try {
            super.replaceSelfHelpDay(selfHelpDayWithContent);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    @Override
    public final void deleteDay(int i) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.updateDayStatement.acquire();
        acquire.bindLong(1, (long) i);
        roomDatabase.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
            this.updateDayStatement.release(acquire);
        }
    }

    @Override
    public final e_2 deleteContentLink(FeaturedCourseHolderEntity featuredCourseHolderEntity) {
        return new e_2(new SkuDetailsUpsertCallable(this, featuredCourseHolderEntity));
    }

    public TodayContentDao(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.selfHelpDayInsertAdapter = new SelfHelpDayInsertAdapter(appDatabase);
        this.todayContentInsertAdapter = new TodayContentInsertionAdapter(appDatabase);
        this.featuredCourseHolderInsertAdapter = new FeaturedCourseHolderInsertAdapter(appDatabase);
        new TodayContentUpdateAdapter(appDatabase);
        this.featuredCourseHolderUpdateAdapter = new FeaturedCourseHolderUpdateAdapter(appDatabase);
        this.selfHelpDayDeleteStatement = new SelfHelpDayDeleteStatement(appDatabase);
        this.todayContentDeleteByDayStatement = new TodayContentDeleteByDayStatement(appDatabase);
        this.deleteStatement = new TodayContentDeleteStatement(appDatabase);
        this.updateDayStatement = new TodayContentDayUpdateStatement(appDatabase);
        new FeaturedCourseHolderDeleteAll(appDatabase);
    }

    /**
     * Appends (journey_id, meditation_id) entries to the list under each journey_id key. Keys
     * without a list are ignored, and an empty map issues no query.
     */
    public final void loadFinishedMeditations(d_2<ArrayList<JourneyProgressEntity>> longSparseArray) {
        if (!(longSparseArray.i() == 0)) {
            if (longSparseArray.i() > 999) {
                // Load in batches of 999 keys
                d_2<ArrayList<JourneyProgressEntity>> longSparseArray2 = new d_2<>(999);
                int size = longSparseArray.i();
                int i2 = 0;
                int i3 = 0;
                while (i2 < size) {
                    // The batch shares the caller's lists, so results need no copy-back.
                    longSparseArray2.h(longSparseArray.f(i2), longSparseArray.j(i2));
                    i3++;
                    i2++;
                    if (i3 == 999) {
                        loadFinishedMeditations(longSparseArray2);
                        longSparseArray2 = new d_2<>(999);
                        i3 = 0;
                    }
                }
                if (i3 > 0) {
                    loadFinishedMeditations(longSparseArray2);
                }
            } else {
                StringBuilder newStringBuilder = o0_2.c("SELECT `journey_id`,`meditation_id` FROM `FinishedMeditation` WHERE `journey_id` IN (");
                int size2 = longSparseArray.i();
                c_2.a(size2, newStringBuilder);
                newStringBuilder.append(")");
                int i4 = size2 + 0;
                RoomSQLiteQuery acquire = RoomSQLiteQuery.c(i4, newStringBuilder.toString());
                int i5 = 1;
                for (int i6 = 0; i6 < longSparseArray.i(); i6++) {
                    acquire.bindLong(i5, longSparseArray.f(i6));
                    i5++;
                }
                Cursor query = DBUtil.query(this.database, acquire, false);
                try {
                    int columnIndex = CursorUtil.getColumnIndex(query, "journey_id");
                    // If journey_id is absent from the result, nothing is added.
                    if (columnIndex != -1) {
                        while (query.moveToNext()) {
                            ArrayList arrayList = (ArrayList) longSparseArray.e(query.getLong(columnIndex), null);
                            if (arrayList != null) {
                                arrayList.add(new JourneyProgressEntity(query.getInt(0), query.getInt(1)));
                            }
                        }
                    }
                } finally {
                    query.close();
                }
            }
        }
    }

    /**
     * Appends JourneyMeditation rows to the list under their journey_id. Lists are not cleared
     * first, and an empty map issues no query.
     */
    public final void loadJourneyMeditations(d_2<ArrayList<JourneyMeditationEntity>> longSparseArray) {
        if (!(longSparseArray.i() == 0)) {
            if (longSparseArray.i() > 999) {
                // Load in batches of 999 keys
                d_2<ArrayList<JourneyMeditationEntity>> longSparseArray2 = new d_2<>(999);
                int size = longSparseArray.i();
                int i = 0;
                int i2 = 0;
                while (i < size) {
                    // The batch shares the caller's lists; each batch binds at most 999 keys.
                    longSparseArray2.h(longSparseArray.f(i), longSparseArray.j(i));
                    i++;
                    i2++;
                    if (i2 == 999) {
                        loadJourneyMeditations(longSparseArray2);
                        longSparseArray2 = new d_2<>(999);
                        i2 = 0;
                    }
                }
                if (i2 > 0) {
                    loadJourneyMeditations(longSparseArray2);
                    return;
                }
                return;
            }
            StringBuilder newStringBuilder = o0_2.c("SELECT `id`,`journey_id`,`position`,`duration`,`audio`,`description` FROM `JourneyMeditation` WHERE `journey_id` IN (");
            int size2 = longSparseArray.i();
            c_2.a(size2, newStringBuilder);
            newStringBuilder.append(")");
            int i3 = size2 + 0;
            RoomSQLiteQuery acquire = RoomSQLiteQuery.c(i3, newStringBuilder.toString());
            int i4 = 1;
            for (int i5 = 0; i5 < longSparseArray.i(); i5++) {
                acquire.bindLong(i4, longSparseArray.f(i5));
                i4++;
            }
            Cursor query = DBUtil.query(this.database, acquire, false);
            try {
                int columnIndex = CursorUtil.getColumnIndex(query, "journey_id");
                if (columnIndex != -1) {
                    while (query.moveToNext()) {
                        ArrayList arrayList = (ArrayList) longSparseArray.e(query.getLong(columnIndex), null);
                        if (arrayList != null) {
                            // Columns are read by position in SELECT order. duration is read as a
                            // double; audio and description keep NULL as null.
                            arrayList.add(new JourneyMeditationEntity(query.getInt(0), query.getInt(1), query.getInt(2), query.getDouble(3), query.isNull(4) ? null : query.getString(4), query.isNull(5) ? null : query.getString(5)));
                        }
                    }
                }
            } finally {
                query.close();
            }
        }
    }
}
