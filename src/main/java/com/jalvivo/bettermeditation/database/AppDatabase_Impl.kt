/*
 * Implements the Room database for the app. Each of 13 getters builds one DAO object bound to this
 * database on first use, caches it in a volatile field and returns that same object afterwards.
 * createOpenHelper wires a RoomOpenHelper delegate that creates, drops and validates the same 20
 * tables that clearAllTables empties and createInvalidationTracker watches, so adding or renaming
 * a table means changing all five places. Room calls createOpenHelper and
 * createInvalidationTracker while it initializes. Each onOpen then stores the opened database and
 * prepares the tracker before registered callbacks run.
 */
package com.jalvivo.bettermeditation.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.DBUtil.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.content.MomentsLoader
import app.content.SleepDaoImpl
import app.content.SoundDaoImpl
import app.content.SoundsLoader
import app.content.StoriesLoader
import app.content.StoryDaoImpl
import app.database.dao.ContentInsertDao
import app.database.dao.FeedbackStatusDao
import app.database.dao.FinishedMeditationDao
import app.database.dao.ItemDao
import app.database.dao.JourneyDao
import app.database.dao.JourneyDao2
import app.database.dao.JourneyDao3
import app.database.dao.JourneyMeditationDao
import app.database.dao.MeditationDao
import app.database.dao.MomentDao
import app.database.dao.MomentDao2
import app.database.dao.PurchaseDao
import app.database.dao.PurchaseDao2
import app.database.dao.SelfHelpDao
import app.database.dao.TodayContentDao
import app.database.dao.TodayDao
import com.jalvivo.bettermeditation.data.user.dao.CollectedAnalyticsDao
import com.jalvivo.bettermeditation.data.user.dao.CollectedAnalyticsDaoImpl
import com.jalvivo.bettermeditation.data.user.dao.UserDao
import com.jalvivo.bettermeditation.data.user.dao.UserDaoImpl
import migrations.Migration1
import migrations.Migration2
import migrations.Migration3
import migrations.Migration4
import migrations.Migration5
import migrations.Migration6
import migrations.Migration7

class AppDatabase_Impl : AppDatabase() {

    @Volatile
    @JvmField
    var userDao: UserDaoImpl? = null

    /**
     * Uses double-checked locking. The first null test skips the lock once the DAO exists. The
     * second test inside synchronized(this) stops two threads that both saw null from building two
     * instances. Every later call returns the same UserDaoImpl.
     */
    override fun getUserPreferencesDao(): UserDao {
        return if (userDao != null) {
            // This is the fast path, with no locking once the instance has been stored.
            userDao!!
        } else {
            // Locks on the database object itself, so all 13 getters share one monitor. Building
            // one DAO briefly holds up the first creation of any other.
            synchronized(this) {
                if (userDao == null) {
                    // The DAO receives this database instance, and construction happens at most
                    // once per database object.
                    userDao = UserDaoImpl(this)
                }
                // Inside the lock the field is either already set or was assigned just above, so
                // this returns the stored instance.
                userDao!!
            }
        }
    }

    /**
     * Cache behind getSubscriptionDao. It holds a JourneyDao2 and stays null until that getter
     * first runs.
     */
    @Volatile
    @JvmField
    var journeyDao: JourneyDao2? = null

    /**
     * Builds the JourneyDao2 at most once and returns it through its JourneyDao type, so callers
     * get the same object on every call.
     */
    override fun getSubscriptionDao(): JourneyDao {
        return if (journeyDao != null) {
            journeyDao!!
        } else {
            synchronized(this) {
                if (journeyDao == null) {
                    journeyDao = JourneyDao2(this)
                }
                journeyDao!!
            }
        }
    }

    /**
     * Cache behind getSelfHelpDao, holding the TodayContentDao that the getter creates.
     */
    @Volatile
    @JvmField
    var selfHelpDao: TodayContentDao? = null

    /**
     * Returns the cached TodayContentDao as a SelfHelpDao. Once the field is non-null this getter
     * never replaces it, so every caller sees one instance.
     */
    override fun getSelfHelpDao(): SelfHelpDao {
        return if (selfHelpDao != null) {
            selfHelpDao!!
        } else {
            synchronized(this) {
                if (selfHelpDao == null) {
                    selfHelpDao = TodayContentDao(this)
                }
                selfHelpDao!!
            }
        }
    }

    /**
     * Cache behind getCourseDao, holding a JourneyMeditationDao.
     */
    @Volatile
    @JvmField
    var sleepDao: JourneyMeditationDao? = null

    /**
     * Returns the JourneyMeditationDao as a MeditationDao, creating it under the shared lock only
     * on the first call.
     */
    override fun getCourseDao(): MeditationDao {
        return if (sleepDao != null) {
            sleepDao!!
        } else {
            synchronized(this) {
                if (sleepDao == null) {
                    sleepDao = JourneyMeditationDao(this)
                }
                sleepDao!!
            }
        }
    }

    /**
     * Cache behind getTodayItemDao, holding a PurchaseDao2.
     */
    @Volatile
    @JvmField
    var feedbackDao: PurchaseDao2? = null

    /**
     * Returns the PurchaseDao2 typed as PurchaseDao. If two threads call this together, one builds
     * the instance while the other waits on the lock, and then both return the same object.
     */
    override fun getTodayItemDao(): PurchaseDao {
        return if (feedbackDao != null) {
            feedbackDao!!
        } else {
            synchronized(this) {
                if (feedbackDao == null) {
                    feedbackDao = PurchaseDao2(this)
                }
                feedbackDao!!
            }
        }
    }

    /**
     * Cache behind getMusicDao, holding a FinishedMeditationDao.
     */
    @Volatile
    @JvmField
    var soundDao: FinishedMeditationDao? = null

    /**
     * Returns the FinishedMeditationDao typed as ItemDao, built once per database instance.
     */
    override fun getMusicDao(): ItemDao {
        return if (soundDao != null) {
            soundDao!!
        } else {
            synchronized(this) {
                if (soundDao == null) {
                    soundDao = FinishedMeditationDao(this)
                }
                soundDao!!
            }
        }
    }

    /**
     * Cache behind getDeviceDao, holding a JourneyDao3.
     */
    @Volatile
    @JvmField
    var storyDao: JourneyDao3? = null

    /**
     * Returns the JourneyDao3 typed as TodayDao. The field is public and can be read directly, but
     * only this getter guarantees it has been filled.
     */
    override fun getDeviceDao(): TodayDao {
        return if (storyDao != null) {
            storyDao!!
        } else {
            synchronized(this) {
                if (storyDao == null) {
                    storyDao = JourneyDao3(this)
                }
                storyDao!!
            }
        }
    }

    /**
     * Cache behind getPurchaseDao, holding a FeedbackStatusDao.
     */
    @Volatile
    @JvmField
    var momentDao: FeedbackStatusDao? = null

    /**
     * Returns the FeedbackStatusDao typed as ContentInsertDao, created on the first call only.
     */
    override fun getPurchaseDao(): ContentInsertDao {
        return if (momentDao != null) {
            momentDao!!
        } else {
            synchronized(this) {
                if (momentDao == null) {
                    momentDao = FeedbackStatusDao(this)
                }
                momentDao!!
            }
        }
    }

    /**
     * Cache behind getMomentDao, holding a MomentDao2.
     */
    @Volatile
    @JvmField
    var videoDao: MomentDao2? = null

    /**
     * Returns the MomentDao2 typed as MomentDao, using the same lock as every other getter here.
     */
    override fun getMomentDao(): MomentDao {
        return if (videoDao != null) {
            videoDao!!
        } else {
            synchronized(this) {
                if (videoDao == null) {
                    videoDao = MomentDao2(this)
                }
                videoDao!!
            }
        }
    }

    /**
     * Cache behind getAnalyticsDao, holding a SleepDaoImpl.
     */
    @Volatile
    @JvmField
    var purchaseDao: SleepDaoImpl? = null

    /**
     * Returns the SleepDaoImpl typed as MomentsLoader, built on the first call and reused
     * afterwards.
     */
    override fun getAnalyticsDao(): MomentsLoader {
        return if (purchaseDao != null) {
            purchaseDao!!
        } else {
            synchronized(this) {
                if (purchaseDao == null) {
                    purchaseDao = SleepDaoImpl(this)
                }
                purchaseDao!!
            }
        }
    }

    /**
     * Cache behind getTodayDao, null until the getter's first call stores the instance.
     */
    @Volatile
    @JvmField
    var skuDetailsDao: StoryDaoImpl? = null

    /**
     * Same pattern. It caches a StoryDaoImpl and returns it as StoriesLoader.
     */
    override fun getTodayDao(): StoriesLoader {
        // The second null check inside the lock keeps a racing thread from replacing an instance
        // that another thread has just stored.
        return if (skuDetailsDao != null) {
            skuDetailsDao!!
        } else {
            synchronized(this) {
                if (skuDetailsDao == null) {
                    skuDetailsDao = StoryDaoImpl(this)
                }
                skuDetailsDao!!
            }
        }
    }

    /**
     * Cache behind getSoundsLoader, null until the getter's first call stores the instance.
     */
    @Volatile
    @JvmField
    var analyticsDao: SoundDaoImpl? = null

    /**
     * Same pattern. It caches a SoundDaoImpl and returns it as SoundsLoader.
     */
    override fun getSoundsLoader(): SoundsLoader {
        return if (analyticsDao != null) {
            analyticsDao!!
        } else {
            synchronized(this) {
                if (analyticsDao == null) {
                    analyticsDao = SoundDaoImpl(this)
                }
                analyticsDao!!
            }
        }
    }

    /**
     * Cache behind getUserDao, holding a CollectedAnalyticsDaoImpl.
     */
    @Volatile
    @JvmField
    var userAccountsDao: CollectedAnalyticsDaoImpl? = null

    /**
     * Returns the CollectedAnalyticsDaoImpl typed as CollectedAnalyticsDao. Like the other
     * getters, it builds the object at most once per database instance.
     */
    override fun getUserDao(): CollectedAnalyticsDao {
        return if (userAccountsDao != null) {
            userAccountsDao!!
        } else {
            synchronized(this) {
                if (userAccountsDao == null) {
                    userAccountsDao = CollectedAnalyticsDaoImpl(this)
                }
                userAccountsDao!!
            }
        }
    }

    /**
     * Deletes every row from all 20 tables inside one transaction, then checkpoints the
     * write-ahead log and compacts the file. The schema, the indices and room_master_table stay in
     * place.
     */
    override fun clearAllTables() {
        // Throws when called on the main thread unless the builder allowed main-thread queries.
        // The deletes and VACUUM can take long on a large file.
        assertNotMainThread()
        // Asking for writableDatabase opens the file, and runs the open helper callbacks, if
        // nothing has opened it yet.
        val _db = openHelper.writableDatabase
        try {
            // Opened through RoomDatabase rather than on _db directly, which matches the
            // endTransaction in the finally block so the pair always balances.
            beginTransaction()
            // No table declares a foreign key, so the order of these deletes has no constraint
            // effect. If any delete throws, setTransactionSuccessful is skipped and the whole
            // batch rolls back.
            _db.execSQL("DELETE FROM `User`")
            _db.execSQL("DELETE FROM `UserAccounts`")
            _db.execSQL("DELETE FROM `Journey`")
            _db.execSQL("DELETE FROM `JourneyMeditation`")
            _db.execSQL("DELETE FROM `Device`")
            _db.execSQL("DELETE FROM `FinishedMeditation`")
            _db.execSQL("DELETE FROM `Purchase`")
            _db.execSQL("DELETE FROM `FeedbackStatus`")
            _db.execSQL("DELETE FROM `Agreement`")
            _db.execSQL("DELETE FROM `Moment`")
            _db.execSQL("DELETE FROM `Sleep`")
            _db.execSQL("DELETE FROM `Sound`")
            _db.execSQL("DELETE FROM `Story`")
            _db.execSQL("DELETE FROM `Video`")
            _db.execSQL("DELETE FROM `SelfHelpDay`")
            _db.execSQL("DELETE FROM `TodayContent`")
            _db.execSQL("DELETE FROM `FeaturedCourseHolder`")
            _db.execSQL("DELETE FROM `SkuDetails`")
            _db.execSQL("DELETE FROM `BusinessUserProperties`")
            _db.execSQL("DELETE FROM `CollectedAnalyticsData`")
            // Reached only when all 20 deletes succeed. Without it, endTransaction would roll
            // every delete back.
            setTransactionSuccessful()
        } finally {
            // Runs on success and on failure alike. An exception from a delete still propagates
            // after this cleanup finishes.
            endTransaction()
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // VACUUM cannot run inside a transaction
            if (!_db.inTransaction()) {
                // Rebuilds the file so freed pages go back to the filesystem. When clearAllTables
                // runs inside a caller's open transaction, this step is skipped and the file keeps
                // its size.
                _db.execSQL("VACUUM")
            }
        }
    }

    /**
     * Registers the same 20 table names with the tracker, so observers of any of them are told
     * about writes. A table left out of this list would change without its observers being
     * notified.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        // Both maps are empty because the schema has no FTS shadow tables and no views, so no name
        // needs mapping to an underlying table.
        val _shadowTablesMap = HashMap<String, String>(0)
        val _viewTables = HashMap<String, Set<String>>(0)
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "User","UserAccounts","Journey","JourneyMeditation","Device","FinishedMeditation","Purchase","FeedbackStatus","Agreement","Moment","Sleep","Sound","Story","Video","SelfHelpDay","TodayContent","FeaturedCourseHolder","SkuDetails","BusinessUserProperties","CollectedAnalyticsData")
    }

    /**
     * Builds the open helper that Room uses for its connections. The delegate below creates the
     * schema on a fresh file, drops it on destructive migration and checks it on open.
     */
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // 25 is the schema version. When the file's stored version is lower, Room runs migrations,
        // or drops and recreates the tables when allowed, before onValidateSchema checks the
        // result.
        val _openCallback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(25) {
            // Runs on a file with no schema. IF NOT EXISTS turns each statement into a no-op for a
            // table already present. onValidateSchema checks the same column lists column by
            // column.
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // id is a plain INTEGER primary key without AUTOINCREMENT, and every other column
                // is NOT NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`id` INTEGER NOT NULL, `onboarding_passed` INTEGER NOT NULL, `chosen_goals` TEXT NOT NULL, `synced` INTEGER NOT NULL, `main_goals` TEXT NOT NULL, `additional_goal` TEXT NOT NULL, PRIMARY KEY(`id`))")
                // With AUTOINCREMENT, SQLite never reuses an id, even after rows are deleted.
                // email and is_confirmed are the only nullable columns in this table.
                db.execSQL("CREATE TABLE IF NOT EXISTS `UserAccounts` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `email` TEXT, `is_confirmed` INTEGER, `updated_at` TEXT NOT NULL)")
                db.execSQL("CREATE TABLE IF NOT EXISTS `Journey` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `large_image_url` TEXT NOT NULL, `thumbnail_image_url` TEXT NOT NULL, `payable` INTEGER NOT NULL, `position` INTEGER NOT NULL, `color` TEXT NOT NULL, PRIMARY KEY(`id`))")
                // The composite key (id, journey_id) on its own would let one id appear under
                // several journeys. The unique index on the next line forbids that, so for example
                // rows (5, 1) and (5, 2) cannot coexist.
                db.execSQL("CREATE TABLE IF NOT EXISTS `JourneyMeditation` (`id` INTEGER NOT NULL, `journey_id` INTEGER NOT NULL, `position` INTEGER NOT NULL, `duration` REAL NOT NULL, `audio` TEXT NOT NULL, `description` TEXT NOT NULL, PRIMARY KEY(`id`, `journey_id`))")
                // The index name, column and uniqueness must match the TableInfo.Index built in
                // onValidateSchema, or validation fails.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `meditation_id_idx` ON `JourneyMeditation` (`id`)")
                // hardware_id, push_token and adv_id may be NULL, while uuid and time_zone may
                // not.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Device` (`id` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `hardware_id` TEXT, `push_token` TEXT, `adv_id` TEXT, `time_zone` TEXT NOT NULL, PRIMARY KEY(`id`))")
                // There is no AUTOINCREMENT and no other column, so a row is identified entirely
                // by its two key columns.
                db.execSQL("CREATE TABLE IF NOT EXISTS `FinishedMeditation` (`journey_id` INTEGER NOT NULL, `meditation_id` INTEGER NOT NULL, PRIMARY KEY(`meditation_id`, `journey_id`))")
                // The index is unique on meditation_id alone, so a meditation can have only one
                // row here whatever its journey_id. For example, (journey 2, meditation 7)
                // conflicts with an existing (journey 1, meditation 7).
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `finished_meditation_idx` ON `FinishedMeditation` (`meditation_id`)")
                // group is quoted because GROUP is an SQL keyword. It defaults to 'none' and is
                // part of the three-column key, so one productId can hold separate rows per active
                // value and group, such as ('p', 1, 'none') and ('p', 0, 'none').
                db.execSQL("CREATE TABLE IF NOT EXISTS `Purchase` (`productId` TEXT NOT NULL, `orderId` TEXT NOT NULL, `purchaseToken` TEXT NOT NULL, `purchaseType` INTEGER NOT NULL, `synced` INTEGER NOT NULL, `active` INTEGER NOT NULL, `group` TEXT NOT NULL DEFAULT 'none', `flow_topic` TEXT, PRIMARY KEY(`productId`, `active`, `group`))")
                // Apart from UserAccounts, this is the only table whose id SQLite assigns with
                // AUTOINCREMENT.
                db.execSQL("CREATE TABLE IF NOT EXISTS `FeedbackStatus` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `feedbackLeft` INTEGER NOT NULL, `finishedMeditationsCounter` INTEGER NOT NULL)")
                db.execSQL("CREATE TABLE IF NOT EXISTS `Agreement` (`id` INTEGER NOT NULL, `time` INTEGER NOT NULL, `sent` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // Moment, Sleep, Sound and Story share the same first eight columns. Moment adds
                // color, and Story adds the nullable author, voiceActing and publisher.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Moment` (`id` INTEGER NOT NULL, `payable` INTEGER NOT NULL, `image` TEXT NOT NULL, `audio` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `duration` REAL NOT NULL, `position` INTEGER NOT NULL, `color` TEXT NOT NULL, PRIMARY KEY(`id`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS `Sleep` (`id` INTEGER NOT NULL, `payable` INTEGER NOT NULL, `image` TEXT NOT NULL, `audio` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `duration` REAL NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS `Sound` (`id` INTEGER NOT NULL, `payable` INTEGER NOT NULL, `image` TEXT NOT NULL, `audio` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `duration` REAL NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS `Story` (`id` INTEGER NOT NULL, `payable` INTEGER NOT NULL, `image` TEXT NOT NULL, `audio` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `duration` REAL NOT NULL, `position` INTEGER NOT NULL, `author` TEXT, `voiceActing` TEXT, `publisher` TEXT, PRIMARY KEY(`id`))")
                // Unlike the Moment, Sleep, Sound and Story tables, duration here is INTEGER
                // rather than REAL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Video` (`id` INTEGER NOT NULL, `position` INTEGER NOT NULL, `title` TEXT NOT NULL, `image` TEXT NOT NULL, `url` TEXT NOT NULL, `duration` INTEGER NOT NULL, `locked` INTEGER NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`id`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS `SelfHelpDay` (`day_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, PRIMARY KEY(`day_id`))")
                // Keyed on (status, type_id) only. Two rows with the same status and type_id but
                // different day_id therefore collide on the key. duration is TEXT in this table.
                db.execSQL("CREATE TABLE IF NOT EXISTS `TodayContent` (`status` INTEGER NOT NULL, `type_id` INTEGER NOT NULL, `day_id` INTEGER NOT NULL, `is_completed` INTEGER NOT NULL, `content_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `color` TEXT NOT NULL, `image_url` TEXT NOT NULL, `duration` TEXT NOT NULL, `paid` INTEGER NOT NULL, `finished_sub_content_count` INTEGER NOT NULL, PRIMARY KEY(`status`, `type_id`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS `FeaturedCourseHolder` (`holder_id` INTEGER NOT NULL, `content_id` INTEGER NOT NULL, `days_left` INTEGER NOT NULL, PRIMARY KEY(`holder_id`))")
                // Keyed by a TEXT id. amount_micros, currency_code and type are required, while
                // the introductory price and period columns may be NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `SkuDetails` (`id` TEXT NOT NULL, `amount_micros` INTEGER NOT NULL, `currency_code` TEXT NOT NULL, `type` INTEGER NOT NULL, `introductory_price` TEXT, `introductory_price_amount_micro` INTEGER, `trial_period` TEXT, `billing_period` TEXT, PRIMARY KEY(`id`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS `BusinessUserProperties` (`id` INTEGER NOT NULL, `company_name` TEXT NOT NULL, `status` TEXT NOT NULL, PRIMARY KEY(`id`))")
                // The single column is also the key, so each analytics_type value is stored at
                // most once.
                db.execSQL("CREATE TABLE IF NOT EXISTS `CollectedAnalyticsData` (`analytics_type` TEXT NOT NULL, PRIMARY KEY(`analytics_type`))")
                // Room's bookkeeping table holds one row whose identity_hash Room compares on open
                // with the hash passed to RoomOpenHelper.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE on the fixed row id 42 keeps exactly one row. This string must
                // stay equal to the first hash argument to RoomOpenHelper below, or Room treats
                // the file as having a different schema.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '907af77805135f3c4cac09654968ae16')")
            }

            // Called when the schema is recreated destructively. Tables are dropped in the same
            // order they were created, and their indices go with them.
            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `User`")
                db.execSQL("DROP TABLE IF EXISTS `UserAccounts`")
                db.execSQL("DROP TABLE IF EXISTS `Journey`")
                db.execSQL("DROP TABLE IF EXISTS `JourneyMeditation`")
                db.execSQL("DROP TABLE IF EXISTS `Device`")
                db.execSQL("DROP TABLE IF EXISTS `FinishedMeditation`")
                db.execSQL("DROP TABLE IF EXISTS `Purchase`")
                db.execSQL("DROP TABLE IF EXISTS `FeedbackStatus`")
                db.execSQL("DROP TABLE IF EXISTS `Agreement`")
                db.execSQL("DROP TABLE IF EXISTS `Moment`")
                db.execSQL("DROP TABLE IF EXISTS `Sleep`")
                db.execSQL("DROP TABLE IF EXISTS `Sound`")
                db.execSQL("DROP TABLE IF EXISTS `Story`")
                db.execSQL("DROP TABLE IF EXISTS `Video`")
                db.execSQL("DROP TABLE IF EXISTS `SelfHelpDay`")
                db.execSQL("DROP TABLE IF EXISTS `TodayContent`")
                db.execSQL("DROP TABLE IF EXISTS `FeaturedCourseHolder`")
                db.execSQL("DROP TABLE IF EXISTS `SkuDetails`")
                db.execSQL("DROP TABLE IF EXISTS `BusinessUserProperties`")
                db.execSQL("DROP TABLE IF EXISTS `CollectedAnalyticsData`")
                // mCallbacks is null when the builder registered no callbacks. Otherwise each
                // callback hears of the destructive migration only after all tables are gone, so
                // the old data is no longer there to read.
                val callbacks = mCallbacks
                if (callbacks != null) {
                    for (_i in callbacks.indices) {
                        callbacks[_i].onDestructiveMigration(db)
                    }
                }
            }

            // Runs after createAllTables on a newly created file and only forwards the event to
            // registered callbacks.
            override fun onCreate(db: SupportSQLiteDatabase) {
                val callbacks = mCallbacks
                if (callbacks != null) {
                    for (_i in callbacks.indices) {
                        callbacks[_i].onCreate(db)
                    }
                }
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                // The order matters here. The database is stored and the invalidation tracker
                // prepared before any registered onOpen callback runs on db.
                mDatabase = db
                // Prepares the invalidation tracker on this connection for the 20 tables passed in
                // createInvalidationTracker.
                internalInitInvalidationTracker(db)
                val callbacks = mCallbacks
                if (callbacks != null) {
                    for (_i in callbacks.indices) {
                        callbacks[_i].onOpen(db)
                    }
                }
            }

            override fun onPreMigrate(db: SupportSQLiteDatabase) {
            }

            override fun onPostMigrate(db: SupportSQLiteDatabase) {
                // Runs after migrations and removes any FTS sync triggers left in the file. The
                // shadow table map in createInvalidationTracker is empty, since this schema
                // declares no FTS tables.
                dropFtsSyncTriggers(db)
            }

            // Compares each of the 20 tables, in creation order, as the entities expect it against
            // what TableInfo.read finds in the file. It returns at the first mismatch, so later
            // tables go unchecked. RoomOpenHelper treats a false result as a fatal schema error.
            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                // Each Column gives the name, SQL type, NOT NULL flag, position in the primary key
                // (0 for none, 1 upward for key order), default value and origin. The map's
                // initial capacity equals the column count.
                val _columnsUser = HashMap<String, TableInfo.Column>(6)
                // Position 1 with no other positive positions marks id as the sole key column.
                _columnsUser.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUser.put("onboarding_passed", TableInfo.Column("onboarding_passed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUser.put("chosen_goals", TableInfo.Column("chosen_goals", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUser.put("synced", TableInfo.Column("synced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUser.put("main_goals", TableInfo.Column("main_goals", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUser.put("additional_goal", TableInfo.Column("additional_goal", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysUser = HashSet<TableInfo.ForeignKey>(0)
                val _indicesUser = HashSet<TableInfo.Index>(0)
                val _infoUser = TableInfo("User", _columnsUser, _foreignKeysUser, _indicesUser)
                // Reads the table's actual columns, foreign keys and indices from the open file.
                val _existingUser = TableInfo.read(db, "User")
                // Equality covers column names, types, nullability and key positions. For
                // instance, a migration that leaves chosen_goals nullable fails here.
                if (!_infoUser.equals(_existingUser)) {
                    // The message names the table, the entity class and both schemas, so the
                    // mismatch can be read straight from the resulting error.
                    return RoomOpenHelper.ValidationResult(false, "User(com.jalvivo.bettermeditation.data.user.entity.user.UserEntity).\n Expected:\n" + _infoUser + "\n" + " Found:\n" + _existingUser)
                }
                // In UserAccounts, email and is_confirmed are the only columns expected with
                // notNull false, matching the CREATE statement.
                val _columnsUserAccounts = HashMap<String, TableInfo.Column>(5)
                _columnsUserAccounts.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUserAccounts.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUserAccounts.put("email", TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUserAccounts.put("is_confirmed", TableInfo.Column("is_confirmed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUserAccounts.put("updated_at", TableInfo.Column("updated_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysUserAccounts = HashSet<TableInfo.ForeignKey>(0)
                val _indicesUserAccounts = HashSet<TableInfo.Index>(0)
                val _infoUserAccounts = TableInfo("UserAccounts", _columnsUserAccounts, _foreignKeysUserAccounts, _indicesUserAccounts)
                val _existingUserAccounts = TableInfo.read(db, "UserAccounts")
                if (!_infoUserAccounts.equals(_existingUserAccounts)) {
                    return RoomOpenHelper.ValidationResult(false, "UserAccounts(com.jalvivo.bettermeditation.data.user.entity.user.UserAccountEntity).\n Expected:\n" + _infoUserAccounts + "\n" + " Found:\n" + _existingUserAccounts)
                }
                val _columnsJourney = HashMap<String, TableInfo.Column>(8)
                _columnsJourney.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsJourney.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsJourney.put("description", TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsJourney.put("large_image_url", TableInfo.Column("large_image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsJourney.put("thumbnail_image_url", TableInfo.Column("thumbnail_image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsJourney.put("payable", TableInfo.Column("payable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsJourney.put("position", TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsJourney.put("color", TableInfo.Column("color", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysJourney = HashSet<TableInfo.ForeignKey>(0)
                val _indicesJourney = HashSet<TableInfo.Index>(0)
                val _infoJourney = TableInfo("Journey", _columnsJourney, _foreignKeysJourney, _indicesJourney)
                val _existingJourney = TableInfo.read(db, "Journey")
                if (!_infoJourney.equals(_existingJourney)) {
                    return RoomOpenHelper.ValidationResult(false, "Journey(com.jalvivo.bettermeditation.database.entities.JourneyEntity).\n Expected:\n" + _infoJourney + "\n" + " Found:\n" + _existingJourney)
                }
                val _columnsJourneyMeditation = HashMap<String, TableInfo.Column>(6)
                _columnsJourneyMeditation.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                // Position 2 places journey_id second in the composite key, matching PRIMARY
                // KEY(id, journey_id).
                _columnsJourneyMeditation.put("journey_id", TableInfo.Column("journey_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsJourneyMeditation.put("position", TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsJourneyMeditation.put("duration", TableInfo.Column("duration", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsJourneyMeditation.put("audio", TableInfo.Column("audio", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsJourneyMeditation.put("description", TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysJourneyMeditation = HashSet<TableInfo.ForeignKey>(0)
                val _indicesJourneyMeditation = HashSet<TableInfo.Index>(1)
                // The expected unique index must carry the same name, column and ASC order as
                // meditation_id_idx from createAllTables.
                _indicesJourneyMeditation.add(TableInfo.Index("meditation_id_idx", true, listOf("id"), listOf("ASC")))
                val _infoJourneyMeditation = TableInfo("JourneyMeditation", _columnsJourneyMeditation, _foreignKeysJourneyMeditation, _indicesJourneyMeditation)
                val _existingJourneyMeditation = TableInfo.read(db, "JourneyMeditation")
                if (!_infoJourneyMeditation.equals(_existingJourneyMeditation)) {
                    return RoomOpenHelper.ValidationResult(false, "JourneyMeditation(com.jalvivo.bettermeditation.database.entities.JourneyMeditationEntity).\n Expected:\n" + _infoJourneyMeditation + "\n" + " Found:\n" + _existingJourneyMeditation)
                }
                // Device expects three nullable TEXT columns. Making any of them NOT NULL in a
                // migration would fail this check.
                val _columnsDevice = HashMap<String, TableInfo.Column>(6)
                _columnsDevice.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDevice.put("uuid", TableInfo.Column("uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDevice.put("hardware_id", TableInfo.Column("hardware_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDevice.put("push_token", TableInfo.Column("push_token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDevice.put("adv_id", TableInfo.Column("adv_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDevice.put("time_zone", TableInfo.Column("time_zone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysDevice = HashSet<TableInfo.ForeignKey>(0)
                val _indicesDevice = HashSet<TableInfo.Index>(0)
                val _infoDevice = TableInfo("Device", _columnsDevice, _foreignKeysDevice, _indicesDevice)
                val _existingDevice = TableInfo.read(db, "Device")
                if (!_infoDevice.equals(_existingDevice)) {
                    return RoomOpenHelper.ValidationResult(false, "Device(com.jalvivo.bettermeditation.data.user.entity.user.DeviceEntity).\n Expected:\n" + _infoDevice + "\n" + " Found:\n" + _existingDevice)
                }
                val _columnsFinishedMeditation = HashMap<String, TableInfo.Column>(2)
                // journey_id gets key position 2 and meditation_id position 1, mirroring PRIMARY
                // KEY(meditation_id, journey_id) even though journey_id is declared first.
                _columnsFinishedMeditation.put("journey_id", TableInfo.Column("journey_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsFinishedMeditation.put("meditation_id", TableInfo.Column("meditation_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysFinishedMeditation = HashSet<TableInfo.ForeignKey>(0)
                val _indicesFinishedMeditation = HashSet<TableInfo.Index>(1)
                _indicesFinishedMeditation.add(TableInfo.Index("finished_meditation_idx", true, listOf("meditation_id"), listOf("ASC")))
                val _infoFinishedMeditation = TableInfo("FinishedMeditation", _columnsFinishedMeditation, _foreignKeysFinishedMeditation, _indicesFinishedMeditation)
                val _existingFinishedMeditation = TableInfo.read(db, "FinishedMeditation")
                if (!_infoFinishedMeditation.equals(_existingFinishedMeditation)) {
                    return RoomOpenHelper.ValidationResult(false, "FinishedMeditation(com.jalvivo.bettermeditation.database.entities.JourneyProgressEntity).\n Expected:\n" + _infoFinishedMeditation + "\n" + " Found:\n" + _existingFinishedMeditation)
                }
                val _columnsPurchase = HashMap<String, TableInfo.Column>(8)
                _columnsPurchase.put("productId", TableInfo.Column("productId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPurchase.put("orderId", TableInfo.Column("orderId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPurchase.put("purchaseToken", TableInfo.Column("purchaseToken", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPurchase.put("purchaseType", TableInfo.Column("purchaseType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPurchase.put("synced", TableInfo.Column("synced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                // active and group join productId as key positions 2 and 3.
                _columnsPurchase.put("active", TableInfo.Column("active", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
                // The default is compared as the SQL text 'none', quotes included, exactly as
                // written in the CREATE statement.
                _columnsPurchase.put("group", TableInfo.Column("group", "TEXT", true, 3, "'none'", TableInfo.CREATED_FROM_ENTITY))
                _columnsPurchase.put("flow_topic", TableInfo.Column("flow_topic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysPurchase = HashSet<TableInfo.ForeignKey>(0)
                val _indicesPurchase = HashSet<TableInfo.Index>(0)
                val _infoPurchase = TableInfo("Purchase", _columnsPurchase, _foreignKeysPurchase, _indicesPurchase)
                val _existingPurchase = TableInfo.read(db, "Purchase")
                if (!_infoPurchase.equals(_existingPurchase)) {
                    return RoomOpenHelper.ValidationResult(false, "Purchase(com.jalvivo.bettermeditation.database.entities.PurchaseEntity).\n Expected:\n" + _infoPurchase + "\n" + " Found:\n" + _existingPurchase)
                }
                val _columnsFeedbackStatus = HashMap<String, TableInfo.Column>(3)
                _columnsFeedbackStatus.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsFeedbackStatus.put("feedbackLeft", TableInfo.Column("feedbackLeft", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsFeedbackStatus.put("finishedMeditationsCounter", TableInfo.Column("finishedMeditationsCounter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysFeedbackStatus = HashSet<TableInfo.ForeignKey>(0)
                val _indicesFeedbackStatus = HashSet<TableInfo.Index>(0)
                val _infoFeedbackStatus = TableInfo("FeedbackStatus", _columnsFeedbackStatus, _foreignKeysFeedbackStatus, _indicesFeedbackStatus)
                val _existingFeedbackStatus = TableInfo.read(db, "FeedbackStatus")
                if (!_infoFeedbackStatus.equals(_existingFeedbackStatus)) {
                    return RoomOpenHelper.ValidationResult(false, "FeedbackStatus(com.jalvivo.bettermeditation.database.entities.FeedbackStatusEntity).\n Expected:\n" + _infoFeedbackStatus + "\n" + " Found:\n" + _existingFeedbackStatus)
                }
                val _columnsAgreement = HashMap<String, TableInfo.Column>(3)
                _columnsAgreement.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAgreement.put("time", TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAgreement.put("sent", TableInfo.Column("sent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysAgreement = HashSet<TableInfo.ForeignKey>(0)
                val _indicesAgreement = HashSet<TableInfo.Index>(0)
                val _infoAgreement = TableInfo("Agreement", _columnsAgreement, _foreignKeysAgreement, _indicesAgreement)
                val _existingAgreement = TableInfo.read(db, "Agreement")
                if (!_infoAgreement.equals(_existingAgreement)) {
                    return RoomOpenHelper.ValidationResult(false, "Agreement(com.jalvivo.bettermeditation.data.user.entity.user.AgreementEntity).\n Expected:\n" + _infoAgreement + "\n" + " Found:\n" + _existingAgreement)
                }
                val _columnsMoment = HashMap<String, TableInfo.Column>(9)
                _columnsMoment.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMoment.put("payable", TableInfo.Column("payable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMoment.put("image", TableInfo.Column("image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMoment.put("audio", TableInfo.Column("audio", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMoment.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMoment.put("description", TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMoment.put("duration", TableInfo.Column("duration", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMoment.put("position", TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMoment.put("color", TableInfo.Column("color", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysMoment = HashSet<TableInfo.ForeignKey>(0)
                val _indicesMoment = HashSet<TableInfo.Index>(0)
                val _infoMoment = TableInfo("Moment", _columnsMoment, _foreignKeysMoment, _indicesMoment)
                val _existingMoment = TableInfo.read(db, "Moment")
                if (!_infoMoment.equals(_existingMoment)) {
                    return RoomOpenHelper.ValidationResult(false, "Moment(com.jalvivo.bettermeditation.database.entities.MomentEntity).\n Expected:\n" + _infoMoment + "\n" + " Found:\n" + _existingMoment)
                }
                val _columnsSleep = HashMap<String, TableInfo.Column>(8)
                _columnsSleep.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSleep.put("payable", TableInfo.Column("payable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSleep.put("image", TableInfo.Column("image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSleep.put("audio", TableInfo.Column("audio", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSleep.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSleep.put("description", TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSleep.put("duration", TableInfo.Column("duration", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSleep.put("position", TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysSleep = HashSet<TableInfo.ForeignKey>(0)
                val _indicesSleep = HashSet<TableInfo.Index>(0)
                val _infoSleep = TableInfo("Sleep", _columnsSleep, _foreignKeysSleep, _indicesSleep)
                val _existingSleep = TableInfo.read(db, "Sleep")
                if (!_infoSleep.equals(_existingSleep)) {
                    return RoomOpenHelper.ValidationResult(false, "Sleep(com.jalvivo.bettermeditation.data.sleep.entity.SleepEntity).\n Expected:\n" + _infoSleep + "\n" + " Found:\n" + _existingSleep)
                }
                val _columnsSound = HashMap<String, TableInfo.Column>(8)
                _columnsSound.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSound.put("payable", TableInfo.Column("payable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSound.put("image", TableInfo.Column("image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSound.put("audio", TableInfo.Column("audio", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSound.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSound.put("description", TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSound.put("duration", TableInfo.Column("duration", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSound.put("position", TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysSound = HashSet<TableInfo.ForeignKey>(0)
                val _indicesSound = HashSet<TableInfo.Index>(0)
                val _infoSound = TableInfo("Sound", _columnsSound, _foreignKeysSound, _indicesSound)
                val _existingSound = TableInfo.read(db, "Sound")
                if (!_infoSound.equals(_existingSound)) {
                    return RoomOpenHelper.ValidationResult(false, "Sound(com.jalvivo.bettermeditation.data.sleep.entity.SoundEntity).\n Expected:\n" + _infoSound + "\n" + " Found:\n" + _existingSound)
                }
                val _columnsStory = HashMap<String, TableInfo.Column>(11)
                _columnsStory.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsStory.put("payable", TableInfo.Column("payable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsStory.put("image", TableInfo.Column("image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsStory.put("audio", TableInfo.Column("audio", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsStory.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsStory.put("description", TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsStory.put("duration", TableInfo.Column("duration", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsStory.put("position", TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsStory.put("author", TableInfo.Column("author", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                // author, voiceActing and publisher are the only Story columns expected to be
                // nullable.
                _columnsStory.put("voiceActing", TableInfo.Column("voiceActing", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsStory.put("publisher", TableInfo.Column("publisher", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysStory = HashSet<TableInfo.ForeignKey>(0)
                val _indicesStory = HashSet<TableInfo.Index>(0)
                val _infoStory = TableInfo("Story", _columnsStory, _foreignKeysStory, _indicesStory)
                val _existingStory = TableInfo.read(db, "Story")
                if (!_infoStory.equals(_existingStory)) {
                    return RoomOpenHelper.ValidationResult(false, "Story(com.jalvivo.bettermeditation.data.sleep.entity.StoryEntity).\n Expected:\n" + _infoStory + "\n" + " Found:\n" + _existingStory)
                }
                val _columnsVideo = HashMap<String, TableInfo.Column>(8)
                _columnsVideo.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsVideo.put("position", TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsVideo.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsVideo.put("image", TableInfo.Column("image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsVideo.put("url", TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                // Expected as INTEGER. A migration that declared it REAL, as in the audio tables,
                // would fail this check.
                _columnsVideo.put("duration", TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsVideo.put("locked", TableInfo.Column("locked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsVideo.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysVideo = HashSet<TableInfo.ForeignKey>(0)
                val _indicesVideo = HashSet<TableInfo.Index>(0)
                val _infoVideo = TableInfo("Video", _columnsVideo, _foreignKeysVideo, _indicesVideo)
                val _existingVideo = TableInfo.read(db, "Video")
                if (!_infoVideo.equals(_existingVideo)) {
                    return RoomOpenHelper.ValidationResult(false, "Video(com.jalvivo.bettermeditation.database.entities.VideoEntity).\n Expected:\n" + _infoVideo + "\n" + " Found:\n" + _existingVideo)
                }
                // SelfHelpDay and FeaturedCourseHolder use INTEGER keys named day_id and holder_id
                // rather than id, and validation looks them up by those names.
                val _columnsSelfHelpDay = HashMap<String, TableInfo.Column>(2)
                _columnsSelfHelpDay.put("day_id", TableInfo.Column("day_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSelfHelpDay.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysSelfHelpDay = HashSet<TableInfo.ForeignKey>(0)
                val _indicesSelfHelpDay = HashSet<TableInfo.Index>(0)
                val _infoSelfHelpDay = TableInfo("SelfHelpDay", _columnsSelfHelpDay, _foreignKeysSelfHelpDay, _indicesSelfHelpDay)
                val _existingSelfHelpDay = TableInfo.read(db, "SelfHelpDay")
                if (!_infoSelfHelpDay.equals(_existingSelfHelpDay)) {
                    return RoomOpenHelper.ValidationResult(false, "SelfHelpDay(com.jalvivo.bettermeditation.database.entities.selfhelp.SelfHelpDayEntity).\n Expected:\n" + _infoSelfHelpDay + "\n" + " Found:\n" + _existingSelfHelpDay)
                }
                val _columnsTodayContent = HashMap<String, TableInfo.Column>(12)
                // status and type_id are key positions 1 and 2, matching PRIMARY KEY(status,
                // type_id). day_id has position 0, so it is outside the key.
                _columnsTodayContent.put("status", TableInfo.Column("status", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTodayContent.put("type_id", TableInfo.Column("type_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTodayContent.put("day_id", TableInfo.Column("day_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTodayContent.put("is_completed", TableInfo.Column("is_completed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTodayContent.put("content_id", TableInfo.Column("content_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTodayContent.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTodayContent.put("description", TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTodayContent.put("color", TableInfo.Column("color", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTodayContent.put("image_url", TableInfo.Column("image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                // Expected as TEXT here, so a migration that created this column as REAL would
                // fail validation.
                _columnsTodayContent.put("duration", TableInfo.Column("duration", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTodayContent.put("paid", TableInfo.Column("paid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTodayContent.put("finished_sub_content_count", TableInfo.Column("finished_sub_content_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysTodayContent = HashSet<TableInfo.ForeignKey>(0)
                val _indicesTodayContent = HashSet<TableInfo.Index>(0)
                val _infoTodayContent = TableInfo("TodayContent", _columnsTodayContent, _foreignKeysTodayContent, _indicesTodayContent)
                val _existingTodayContent = TableInfo.read(db, "TodayContent")
                if (!_infoTodayContent.equals(_existingTodayContent)) {
                    return RoomOpenHelper.ValidationResult(false, "TodayContent(com.jalvivo.bettermeditation.database.entities.selfhelp.TodayContentEntity).\n Expected:\n" + _infoTodayContent + "\n" + " Found:\n" + _existingTodayContent)
                }
                val _columnsFeaturedCourseHolder = HashMap<String, TableInfo.Column>(3)
                _columnsFeaturedCourseHolder.put("holder_id", TableInfo.Column("holder_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsFeaturedCourseHolder.put("content_id", TableInfo.Column("content_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsFeaturedCourseHolder.put("days_left", TableInfo.Column("days_left", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysFeaturedCourseHolder = HashSet<TableInfo.ForeignKey>(0)
                val _indicesFeaturedCourseHolder = HashSet<TableInfo.Index>(0)
                val _infoFeaturedCourseHolder = TableInfo("FeaturedCourseHolder", _columnsFeaturedCourseHolder, _foreignKeysFeaturedCourseHolder, _indicesFeaturedCourseHolder)
                val _existingFeaturedCourseHolder = TableInfo.read(db, "FeaturedCourseHolder")
                if (!_infoFeaturedCourseHolder.equals(_existingFeaturedCourseHolder)) {
                    return RoomOpenHelper.ValidationResult(false, "FeaturedCourseHolder(com.jalvivo.bettermeditation.database.entities.selfhelp.FeaturedCourseHolderEntity).\n Expected:\n" + _infoFeaturedCourseHolder + "\n" + " Found:\n" + _existingFeaturedCourseHolder)
                }
                val _columnsSkuDetails = HashMap<String, TableInfo.Column>(8)
                // Apart from Purchase.productId and CollectedAnalyticsData.analytics_type, this is
                // the only expected TEXT primary key.
                _columnsSkuDetails.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSkuDetails.put("amount_micros", TableInfo.Column("amount_micros", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSkuDetails.put("currency_code", TableInfo.Column("currency_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSkuDetails.put("type", TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSkuDetails.put("introductory_price", TableInfo.Column("introductory_price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                // This column is a nullable INTEGER, unlike amount_micros, which is NOT NULL.
                _columnsSkuDetails.put("introductory_price_amount_micro", TableInfo.Column("introductory_price_amount_micro", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSkuDetails.put("trial_period", TableInfo.Column("trial_period", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSkuDetails.put("billing_period", TableInfo.Column("billing_period", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysSkuDetails = HashSet<TableInfo.ForeignKey>(0)
                val _indicesSkuDetails = HashSet<TableInfo.Index>(0)
                val _infoSkuDetails = TableInfo("SkuDetails", _columnsSkuDetails, _foreignKeysSkuDetails, _indicesSkuDetails)
                val _existingSkuDetails = TableInfo.read(db, "SkuDetails")
                if (!_infoSkuDetails.equals(_existingSkuDetails)) {
                    return RoomOpenHelper.ValidationResult(false, "SkuDetails(com.jalvivo.bettermeditation.database.entities.SkuDetailsEntity).\n Expected:\n" + _infoSkuDetails + "\n" + " Found:\n" + _existingSkuDetails)
                }
                // BusinessUserProperties expects all three columns NOT NULL, with id as the sole
                // key.
                val _columnsBusinessUserProperties = HashMap<String, TableInfo.Column>(3)
                _columnsBusinessUserProperties.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsBusinessUserProperties.put("company_name", TableInfo.Column("company_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsBusinessUserProperties.put("status", TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysBusinessUserProperties = HashSet<TableInfo.ForeignKey>(0)
                val _indicesBusinessUserProperties = HashSet<TableInfo.Index>(0)
                val _infoBusinessUserProperties = TableInfo("BusinessUserProperties", _columnsBusinessUserProperties, _foreignKeysBusinessUserProperties, _indicesBusinessUserProperties)
                val _existingBusinessUserProperties = TableInfo.read(db, "BusinessUserProperties")
                if (!_infoBusinessUserProperties.equals(_existingBusinessUserProperties)) {
                    return RoomOpenHelper.ValidationResult(false, "BusinessUserProperties(com.jalvivo.bettermeditation.data.user.entity.business.BusinessUserPropertiesEntity).\n Expected:\n" + _infoBusinessUserProperties + "\n" + " Found:\n" + _existingBusinessUserProperties)
                }
                val _columnsCollectedAnalyticsData = HashMap<String, TableInfo.Column>(1)
                _columnsCollectedAnalyticsData.put("analytics_type", TableInfo.Column("analytics_type", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysCollectedAnalyticsData = HashSet<TableInfo.ForeignKey>(0)
                val _indicesCollectedAnalyticsData = HashSet<TableInfo.Index>(0)
                val _infoCollectedAnalyticsData = TableInfo("CollectedAnalyticsData", _columnsCollectedAnalyticsData, _foreignKeysCollectedAnalyticsData, _indicesCollectedAnalyticsData)
                val _existingCollectedAnalyticsData = TableInfo.read(db, "CollectedAnalyticsData")
                if (!_infoCollectedAnalyticsData.equals(_existingCollectedAnalyticsData)) {
                    return RoomOpenHelper.ValidationResult(false, "CollectedAnalyticsData(com.jalvivo.bettermeditation.data.user.entity.personaldata.CollectedAnalyticsDataEntity).\n Expected:\n" + _infoCollectedAnalyticsData + "\n" + " Found:\n" + _existingCollectedAnalyticsData)
                }
                // Reached only when all 20 tables matched their expected definitions.
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, "907af77805135f3c4cac09654968ae16", "7ca99a210d6778b203ecf02870d5bff3")
        // Takes the database name from the Room configuration. A null name gives an in-memory
        // database.
        val _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        _sqliteConfig.name(config.name).callback(_openCallback)
        // The factory comes from the builder, so the concrete helper is chosen there.
        // _openCallback handles create, upgrade and open for it.
        return config.sqliteOpenHelperFactory.create(_sqliteConfig.build())
    }
    /**
     * Returns a new list holding one instance each of Migration1 through Migration7, in that
     * order, on every call.
     */
    override fun getAutoMigrations(autoMigrationSpecsMap: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val migrations = mutableListOf<Migration>()
        migrations.add(Migration1())
        migrations.add(Migration2())
        migrations.add(Migration3())
        migrations.add(Migration4())
        migrations.add(Migration5())
        migrations.add(Migration6())
        migrations.add(Migration7())
        return migrations
    }
    /**
     * The empty set means Room needs no AutoMigrationSpec instances from the builder.
     */
    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val specs = HashSet<Class<out AutoMigrationSpec>>()
        return specs
    }

    /**
     * Maps each of the 13 DAO interfaces exposed by the getters to an empty list. None of them
     * needs a type converter, so Room has no converter to look up for any of them.
     */
    override fun getRequiredTypeConverters(): MutableMap<Class<*>, List<Class<*>>> {
        val _typeConvertersMap = HashMap<Class<*>, List<Class<*>>>()
        _typeConvertersMap.put(UserDao::class.java, emptyList())
        _typeConvertersMap.put(JourneyDao::class.java, emptyList())
        _typeConvertersMap.put(SelfHelpDao::class.java, emptyList())
        _typeConvertersMap.put(MeditationDao::class.java, emptyList())
        _typeConvertersMap.put(PurchaseDao::class.java, emptyList())
        _typeConvertersMap.put(ItemDao::class.java, emptyList())
        _typeConvertersMap.put(TodayDao::class.java, emptyList())
        _typeConvertersMap.put(ContentInsertDao::class.java, emptyList())
        _typeConvertersMap.put(MomentDao::class.java, emptyList())
        _typeConvertersMap.put(MomentsLoader::class.java, emptyList())
        _typeConvertersMap.put(StoriesLoader::class.java, emptyList())
        _typeConvertersMap.put(SoundsLoader::class.java, emptyList())
        _typeConvertersMap.put(CollectedAnalyticsDao::class.java, emptyList())
        return _typeConvertersMap
    }
}
