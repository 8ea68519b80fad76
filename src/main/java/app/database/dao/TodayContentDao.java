/*
 * Room DAO for daily self-help content: TodayContent rows, SelfHelpDay rows and the
 * FeaturedCourseHolder link, plus loaders that read Journey, JourneyMeditation and
 * FinishedMeditation rows into caller-built maps. Each single-statement write asserts it is not in
 * a suspending transaction, binds its arguments to a shared statement, runs it in its own
 * transaction and then releases the statement. Reads return Rx types that run a query callable on
 * subscription, and observeDays runs again whenever TodayContent or SelfHelpDay changes. The four
 * load methods fill a LongSparseArray keyed by id and split more than 999 keys into batches, so
 * each IN list stays within SQLite's default bound-parameter limit.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalvivo.bettermeditation.database.AppDatabase;
import com.jalvivo.bettermeditation.database.entities.selfhelp.TodayItemEntityStatus;
import com.jalvivo.bettermeditation.database.entities.selfhelp.TodayItemEntityType;

import app.journey.model3.JourneyEntity;
import app.journey.model3.JourneyMeditationEntity;
import app.journey.model3.JourneyProgressEntity;

import app.model.input.FeaturedCourseHolderEntity;
import app.model.input.SelfHelpDayEntity;
import app.model.input.SelfHelpDayWithContent;
import app.model.input.TodayContentEntity;

import io.reactivex.internal.operators.completable.CompletableFromCallable;
import io.reactivex.internal.operators.flowable.FlowableFlatMapMaybe;
import io.reactivex.internal.operators.single.SingleCreate;

import java.util.ArrayList;
import java.util.List;

import androidx.collection.LongSparseArray;
import androidx.room.util.StringUtil;

public final class TodayContentDao extends SelfHelpDao {
    /**
     * The constructor builds these adapters and shared statements once against the same database.
     * Each shared statement is acquired for a single call and released in finally.
     */
    public final FeaturedCourseHolderInsertAdapter featuredCourseHolderInsertAdapter;
    public final FeaturedCourseHolderUpdateAdapter featuredCourseHolderUpdateAdapter;
    public final RoomDatabase database;
    public final TodayContentDeleteStatement deleteStatement;
    public final TodayContentDayUpdateStatement updateDayStatement;
    public final SelfHelpDayDeleteStatement selfHelpDayDeleteStatement;
    public final TodayContentDeleteByDayStatement todayContentDeleteByDayStatement;
    public final SelfHelpDayInsertAdapter selfHelpDayInsertAdapter;
    public final TodayContentInsertionAdapter todayContentInsertAdapter;

    /**
     * Deletes every TodayContent row whose type_id is i and whose status is i2, through
     * TodayContentDeleteStatement. For example, updateContentStatus(3, 1) removes the rows that
     * loadTodayContents would read as COURSE with BASE_STATUS. Arguments are bound before the
     * transaction starts, and the statement is released after the transaction ends, even when the
     * delete throws.
     */
    @Override
    public final void updateContentStatus(int i, int i2) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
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

    /**
     * Binds i as the only argument of TodayContentDeleteByDayStatement and runs it in its own
     * transaction. The statement is released after the transaction ends, whether or not it
     * succeeded.
     */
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

    /**
     * Runs SelfHelpDayDeleteStatement with no arguments inside a transaction, then returns the
     * statement to its shared pool in finally.
     */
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

    /**
     * Reads at most one FeaturedCourseHolder row (holder_id, content_id, days_left) through
     * JourneyDetailsQuery. Nothing runs until the Single is subscribed.
     */
    @Override
    public final SingleCreate observeContent() {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT `FeaturedCourseHolder`.`holder_id` AS `holder_id`, `FeaturedCourseHolder`.`content_id` AS `content_id`, `FeaturedCourseHolder`.`days_left` AS `days_left` FROM FeaturedCourseHolder LIMIT 1", 0);
        return RxRoom.createSingle(new JourneyDetailsQuery(this, acquire));
    }

    /**
     * Selects every SelfHelpDay row's day_id and created_at and maps them with
     * JourneyMeditationsQuery once the Single is subscribed.
     */
    @Override
    public final SingleCreate loadContent() {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT `SelfHelpDay`.`day_id` AS `day_id`, `SelfHelpDay`.`created_at` AS `created_at` FROM SelfHelpDay", 0);
        return RxRoom.createSingle(new JourneyMeditationsQuery(this, acquire));
    }

    /**
     * Returns a Completable that runs a SkuDetailsInsertCallable, built from this DAO and the
     * entity, each time it is subscribed. This call itself writes nothing.
     */
    @Override
    public final CompletableFromCallable insertContentLink(FeaturedCourseHolderEntity featuredCourseHolderEntity) {
        return new CompletableFromCallable(new SkuDetailsInsertCallable(this, featuredCourseHolderEntity));
    }

    /**
     * All entities are inserted in one transaction, so either the whole list is committed or, if
     * an insert throws, none of it is.
     */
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

    /**
     * Writes one SelfHelpDayEntity through the insert adapter in its own transaction.
     */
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

    /**
     * Writes one TodayContentEntity with the same adapter that insertContents uses, so conflicts
     * are handled by that adapter's SQL.
     */
    @Override
    public final void replaceContentInternal(TodayContentEntity todayContentEntity) {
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

    /**
     * Reads the first SelfHelpDay row and emits again whenever Room invalidates TodayContent or
     * SelfHelpDay. A write to either table therefore reruns JourneyMeditationQuery. The true flag
     * makes each run happen inside a transaction.
     */
    @Override
    public final FlowableFlatMapMaybe observeDays() {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT `SelfHelpDay`.`day_id` AS `day_id`, `SelfHelpDay`.`created_at` AS `created_at` FROM SelfHelpDay LIMIT 1", 0);
        return RxRoom.createFlowable(this.database, true, new String[]{"TodayContent", "SelfHelpDay"}, new JourneyMeditationQuery(this, acquire));
    }

    /**
     * Fills a map from Journey id to JourneyEntity: its keys choose which journeys to load, and
     * matching rows replace the values. An empty map returns without querying.
     */
    public final void loadJourneys(LongSparseArray<JourneyEntity> longSparseArray) {
        if (!(longSparseArray.size() == 0)) {
            // For example, 2500 keys run as batches of 999, 999 and 502, which is three queries in
            // total. Each recursive call takes the else branch because its batch holds at most 999
            // keys.
            if (longSparseArray.size() > 999) {
                // Load in batches of 999 keys and copy each batch's results back into the map
                LongSparseArray longSparseArray2 = new LongSparseArray<>(999);
                int size = longSparseArray.size();
                int i2 = 0;
                int i3 = 0;
                while (i2 < size) {
                    // The recursive call needs only the keys, so each batch entry starts as null
                    // until that call fills it.
                    longSparseArray2.put(longSparseArray.keyAt(i2), null);
                    i2++;
                    i3++;
                    if (i3 == 999) {
                        loadJourneys(longSparseArray2);
                        int size2 = longSparseArray2.size();
                        for (int i = 0; i < size2; i++) {
                            ((LongSparseArray) longSparseArray).put(longSparseArray2.keyAt(i), longSparseArray2.valueAt(i));
                        }
                        // A fresh array is used for the next batch instead of clearing the old
                        // one, because the finished batch's values have already been copied out.
                        longSparseArray2 = new LongSparseArray<>(999);
                        i3 = 0;
                    }
                }
                // Sends the remaining keys that did not fill a whole batch, such as the last 502
                // of 2500.
                if (i3 > 0) {
                    loadJourneys(longSparseArray2);
                    int size3 = longSparseArray2.size();
                    for (int i4 = 0; i4 < size3; i4++) {
                        ((LongSparseArray) longSparseArray).put(longSparseArray2.keyAt(i4), longSparseArray2.valueAt(i4));
                    }
                }
            } else {
                StringBuilder newStringBuilder = new StringBuilder("SELECT `id`,`title`,`description`,`large_image_url`,`thumbnail_image_url`,`payable`,`position`,`color` FROM `Journey` WHERE `id` IN (");
                int size4 = longSparseArray.size();
                // appendPlaceholders adds one comma-separated ? per key, so three keys give IN
                // (?,?,?), and the argument count passed to acquire matches that number.
                StringUtil.appendPlaceholders(newStringBuilder, size4);
                newStringBuilder.append(")");
                int i5 = size4 + 0;
                RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(newStringBuilder.toString(), i5);
                // SQLite bind indexes start at 1, so i6 is always one ahead of the array position
                // i7.
                int i6 = 1;
                for (int i7 = 0; i7 < longSparseArray.size(); i7++) {
                    acquire.bindLong(i6, longSparseArray.keyAt(i7));
                    i6++;
                }
                Cursor query = DBUtil.query(this.database, acquire, false);
                try {
                    // getColumnIndex returns -1 when the column is absent, and in that case the
                    // map is left unchanged.
                    int columnIndex = CursorUtil.getColumnIndex(query, "id");
                    if (columnIndex != -1) {
                        while (query.moveToNext()) {
                            long j = query.getLong(columnIndex);
                            // Only keys already present in the map are filled
                            if (longSparseArray.containsKey(j)) {
                                // Columns are read by position in SELECT order. payable at index 5
                                // becomes true for any nonzero value, and NULL text columns stay
                                // null.
                                longSparseArray.put(j, new JourneyEntity(query.getInt(0), query.isNull(1) ? null : query.getString(1), query.isNull(2) ? null : query.getString(2), query.isNull(3) ? null : query.getString(3), query.isNull(4) ? null : query.getString(4), query.getInt(5) != 0, query.getInt(6), query.isNull(7) ? null : query.getString(7)));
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
     * Appends TodayContent rows to the list stored under their day_id. The caller must put a list
     * under each day it wants filled; rows for days it did not ask for are skipped.
     */
    public final void loadTodayContents(LongSparseArray<ArrayList<TodayContentEntity>> longSparseArray) {
        boolean z;
        if (!(longSparseArray.size() == 0)) {
            if (longSparseArray.size() > 999) {
                // Load in batches of 999 keys
                LongSparseArray<ArrayList<TodayContentEntity>> longSparseArray2 = new LongSparseArray<>(999);
                int size = longSparseArray.size();
                int i = 0;
                int i2 = 0;
                while (i < size) {
                    // The batch holds the caller's own list objects, so rows added by the
                    // recursive call already land in them and nothing needs copying back.
                    longSparseArray2.put(longSparseArray.keyAt(i), longSparseArray.valueAt(i));
                    i++;
                    i2++;
                    if (i2 == 999) {
                        loadTodayContents(longSparseArray2);
                        longSparseArray2 = new LongSparseArray<>(999);
                        i2 = 0;
                    }
                }
                if (i2 > 0) {
                    loadTodayContents(longSparseArray2);
                    return;
                }
                return;
            }
            // The SELECT order fixes the positions read below: 0 status, 1 type_id, 2 day_id, 3
            // is_completed, 4 content_id, then name through duration as text, 10 paid and 11
            // finished_sub_content_count.
            StringBuilder newStringBuilder = new StringBuilder("SELECT `status`,`type_id`,`day_id`,`is_completed`,`content_id`,`name`,`description`,`color`,`image_url`,`duration`,`paid`,`finished_sub_content_count` FROM `TodayContent` WHERE `day_id` IN (");
            int size2 = longSparseArray.size();
            StringUtil.appendPlaceholders(newStringBuilder, size2);
            newStringBuilder.append(")");
            int i4 = size2 + 0;
            RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(newStringBuilder.toString(), i4);
            int i5 = 1;
            for (int i6 = 0; i6 < longSparseArray.size(); i6++) {
                acquire.bindLong(i5, longSparseArray.keyAt(i6));
                i5++;
            }
            Cursor query = DBUtil.query(this.database, acquire, false);
            try {
                int columnIndex = CursorUtil.getColumnIndex(query, "day_id");
                if (columnIndex != -1) {
                    while (query.moveToNext()) {
                        long j = query.getLong(columnIndex);
                        // A day_id that is not a key, or that maps to a null list, gives null and
                        // the row is skipped.
                        ArrayList arrayList = (ArrayList) longSparseArray.get(j, null);
                        if (arrayList != null) {
                            int i7 = query.getInt(0);
                            // Status 1 maps to BASE_STATUS, 2 maps to FEATURED_STATUS, and any
                            // other value, 0 included, maps to UNDEFINED_STATUS.
                            TodayItemEntityStatus todayItemEntityStatus = i7 != 1 ? i7 != 2 ? TodayItemEntityStatus.UNDEFINED_STATUS : TodayItemEntityStatus.FEATURED_STATUS : TodayItemEntityStatus.BASE_STATUS;
                            int i8 = query.getInt(1);
                            // Type mapping: 1 BREATH_MEDITATION, 2 ARTICLES, 3 COURSE, 4 MOMENTS,
                            // 5 STORIES, 6 MUSIC, 7 MIXER, 8 CHAT, 9 LANNORIX. Anything else
                            // becomes UNDEFINED_TYPE. A new stored type needs a branch here.
                            TodayItemEntityType todayItemEntityType = i8 != 1 ? i8 != 2 ? i8 != 3 ? i8 != 4 ? i8 != 5 ? i8 != 6 ? i8 != 7 ? i8 != 8 ? i8 != 9 ? TodayItemEntityType.UNDEFINED_TYPE : TodayItemEntityType.LANNORIX : TodayItemEntityType.CHAT : TodayItemEntityType.MIXER : TodayItemEntityType.MUSIC : TodayItemEntityType.STORIES : TodayItemEntityType.MOMENTS : TodayItemEntityType.COURSE : TodayItemEntityType.ARTICLES : TodayItemEntityType.BREATH_MEDITATION;
                            int i9 = query.getInt(2);
                            // is_completed is stored as an integer, and any nonzero value counts
                            // as completed.
                            if (query.getInt(3) != 0) {
                                z = true;
                            } else {
                                z = false;
                            }
                            // Rows are appended, so calling this twice with the same lists adds
                            // every row twice.
                            arrayList.add(new TodayContentEntity(todayItemEntityStatus, todayItemEntityType, i9, z, query.getInt(4), query.isNull(5) ? null : query.getString(5), query.isNull(6) ? null : query.getString(6), query.isNull(7) ? null : query.getString(7), query.isNull(8) ? null : query.getString(8), query.isNull(9) ? null : query.getString(9), query.getInt(10) != 0, query.getInt(11)));
                        }
                    }
                }
            } finally {
                query.close();
            }
        }
    }

    /**
     * Runs the inherited replaceContent inside one transaction. Everything it writes through this
     * database commits together, or rolls back together if it throws.
     */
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

    /**
     * Uses the same pattern for replaceSelfHelpDay: the superclass logic runs inside a single
     * transaction that is marked successful only when it returns normally.
     */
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

    /**
     * Runs TodayContentDayUpdateStatement with i bound as the new day_id, which moves every
     * TodayContent row with type_id 3 and status 1 to day i. For example, deleteDay(7) sets those
     * rows' day_id to 7.
     */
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

    /**
     * Returns a Completable that runs a SkuDetailsUpsertCallable, built from this DAO and the
     * entity, on each subscription.
     */
    @Override
    public final CompletableFromCallable deleteContentLink(FeaturedCourseHolderEntity featuredCourseHolderEntity) {
        return new CompletableFromCallable(new SkuDetailsUpsertCallable(this, featuredCourseHolderEntity));
    }

    /**
     * Builds every adapter and statement against the same appDatabase, so all writes and their
     * transactions go through the database passed in.
     */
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
     * Appends FinishedMeditation rows to the list stored under their journey_id. Journeys the
     * caller did not include are skipped, and an empty map runs no query.
     */
    public final void loadFinishedMeditations(LongSparseArray<ArrayList<JourneyProgressEntity>> longSparseArray) {
        if (!(longSparseArray.size() == 0)) {
            if (longSparseArray.size() > 999) {
                // Load in batches of 999 keys
                LongSparseArray<ArrayList<JourneyProgressEntity>> longSparseArray2 = new LongSparseArray<>(999);
                int size = longSparseArray.size();
                int i2 = 0;
                int i3 = 0;
                while (i2 < size) {
                    // Batches reuse the caller's lists, so results appear there without copying
                    // back.
                    longSparseArray2.put(longSparseArray.keyAt(i2), longSparseArray.valueAt(i2));
                    i3++;
                    i2++;
                    if (i3 == 999) {
                        loadFinishedMeditations(longSparseArray2);
                        longSparseArray2 = new LongSparseArray<>(999);
                        i3 = 0;
                    }
                }
                if (i3 > 0) {
                    loadFinishedMeditations(longSparseArray2);
                }
            } else {
                StringBuilder newStringBuilder = new StringBuilder("SELECT `journey_id`,`meditation_id` FROM `FinishedMeditation` WHERE `journey_id` IN (");
                int size2 = longSparseArray.size();
                StringUtil.appendPlaceholders(newStringBuilder, size2);
                newStringBuilder.append(")");
                int i4 = size2 + 0;
                RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(newStringBuilder.toString(), i4);
                int i5 = 1;
                for (int i6 = 0; i6 < longSparseArray.size(); i6++) {
                    acquire.bindLong(i5, longSparseArray.keyAt(i6));
                    i5++;
                }
                Cursor query = DBUtil.query(this.database, acquire, false);
                try {
                    int columnIndex = CursorUtil.getColumnIndex(query, "journey_id");
                    if (columnIndex != -1) {
                        while (query.moveToNext()) {
                            // Columns 0 and 1 are journey_id and meditation_id in SELECT order. A
                            // journey key mapped to null is skipped, like a missing key.
                            ArrayList arrayList = (ArrayList) longSparseArray.get(query.getLong(columnIndex), null);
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
     * Appends JourneyMeditation rows to the list for their journey_id, using the same batching and
     * binding scheme as loadFinishedMeditations. For example, 1000 keys run as one batch of 999
     * and one batch of 1.
     */
    public final void loadJourneyMeditations(LongSparseArray<ArrayList<JourneyMeditationEntity>> longSparseArray) {
        if (!(longSparseArray.size() == 0)) {
            if (longSparseArray.size() > 999) {
                // Load in batches of 999 keys
                LongSparseArray<ArrayList<JourneyMeditationEntity>> longSparseArray2 = new LongSparseArray<>(999);
                int size = longSparseArray.size();
                int i = 0;
                int i2 = 0;
                while (i < size) {
                    longSparseArray2.put(longSparseArray.keyAt(i), longSparseArray.valueAt(i));
                    i++;
                    i2++;
                    if (i2 == 999) {
                        loadJourneyMeditations(longSparseArray2);
                        longSparseArray2 = new LongSparseArray<>(999);
                        i2 = 0;
                    }
                }
                if (i2 > 0) {
                    loadJourneyMeditations(longSparseArray2);
                    return;
                }
                return;
            }
            StringBuilder newStringBuilder = new StringBuilder("SELECT `id`,`journey_id`,`position`,`duration`,`audio`,`description` FROM `JourneyMeditation` WHERE `journey_id` IN (");
            int size2 = longSparseArray.size();
            StringUtil.appendPlaceholders(newStringBuilder, size2);
            newStringBuilder.append(")");
            int i3 = size2 + 0;
            RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(newStringBuilder.toString(), i3);
            int i4 = 1;
            for (int i5 = 0; i5 < longSparseArray.size(); i5++) {
                acquire.bindLong(i4, longSparseArray.keyAt(i5));
                i4++;
            }
            Cursor query = DBUtil.query(this.database, acquire, false);
            try {
                int columnIndex = CursorUtil.getColumnIndex(query, "journey_id");
                if (columnIndex != -1) {
                    while (query.moveToNext()) {
                        ArrayList arrayList = (ArrayList) longSparseArray.get(query.getLong(columnIndex), null);
                        if (arrayList != null) {
                            // Positions follow the SELECT: id, journey_id and position are read as
                            // ints, and duration as a double. audio and description follow and
                            // stay null when they are NULL in the table.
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
