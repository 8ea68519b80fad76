/*
 * Implements AffirmationDatabase on Room with one affirmation table at schema version 1. It
 * creates, validates and drops that table, tracks it for invalidation and hands out one shared
 * AffirmationDaoImpl. createOpenHelper wraps a RoomOpenHelper delegate in the SQLite open helper
 * made by the configuration's factory. Table creation, callbacks and schema checks therefore run
 * as that helper opens the file. clearAllTables and the DAO then work through the resulting
 * helper.
 */
package com.jalvivo.bettermeditation.data.affirmation.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.DBUtil
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.affirmation.dao.AffirmationDao
import app.affirmation.dao.AffirmationDaoImpl
import java.util.Arrays
import java.util.Collections

@Suppress("ClassName", "FunctionName")
class AffirmationDatabase_Impl : AffirmationDatabase() {

    /**
     * Volatile, so a DAO written under the lock in affirmationDao is seen by threads that read the
     * field without the lock.
     */
    @Volatile
    var _affirmationDao: AffirmationDaoImpl? = null

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val openHelper = RoomOpenHelper(
            config, object : RoomOpenHelper.Delegate(1) {
                // Runs when the file is first created: the affirmation table with an
                // autoincrementing id, then Room's master table holding the identity hash.
                override fun createAllTables(_db: SupportSQLiteDatabase) {
                    _db.execSQL("CREATE TABLE IF NOT EXISTS `affirmation` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `createdTime` INTEGER NOT NULL, `isViewed` INTEGER NOT NULL)")
                    _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                    // This hash matches the first one passed to RoomOpenHelper below; INSERT OR
                    // REPLACE keeps a single row on reruns.
                    _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2b1e257e0f9991baf0baad25aac0063d')")
                }

                // Used for a destructive migration. After the drop, each registered callback hears
                // onDestructiveMigration; a null callback list is skipped.
                override fun dropAllTables(_db: SupportSQLiteDatabase) {
                    // Dropping the table loses all affirmation rows.
                    _db.execSQL("DROP TABLE IF EXISTS `affirmation`")
                    val _callbacks = mCallbacks
                    if (_callbacks != null) {
                        for (_callback in _callbacks) {
                            _callback.onDestructiveMigration(_db)
                        }
                    }
                }

                override fun onCreate(_db: SupportSQLiteDatabase) {
                    val _callbacks = mCallbacks
                    if (_callbacks != null) {
                        for (_callback in _callbacks) {
                            _callback.onCreate(_db)
                        }
                    }
                }

                override fun onOpen(_db: SupportSQLiteDatabase) {
                    // The opened database is stored before the tracker starts and before callbacks
                    // receive it.
                    mDatabase = _db
                    internalInitInvalidationTracker(_db)
                    val _callbacks = mCallbacks
                    if (_callbacks != null) {
                        for (_callback in _callbacks) {
                            _callback.onOpen(_db)
                        }
                    }
                }

                override fun onPreMigrate(_db: SupportSQLiteDatabase) {
                }

                // Room's utility removes FTS sync triggers after a migration; onPreMigrate above
                // does nothing.
                override fun onPostMigrate(_db: SupportSQLiteDatabase) {
                    DBUtil.dropFtsSyncTriggers(_db)
                }

                // Builds the expected affirmation table from four NOT NULL columns, with id at
                // primary key position 1 and no foreign keys or indices. It then compares this
                // with the table read from the open database.
                override fun onValidateSchema(_db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                    val _columnsAffirmation = HashMap<String, TableInfo.Column>(4)
                    _columnsAffirmation.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsAffirmation.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsAffirmation.put("createdTime", TableInfo.Column("createdTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsAffirmation.put("isViewed", TableInfo.Column("isViewed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    val _foreignKeysAffirmation = HashSet<TableInfo.ForeignKey>(0)
                    val _indicesAffirmation = HashSet<TableInfo.Index>(0)
                    val _infoAffirmation = TableInfo("affirmation", _columnsAffirmation, _foreignKeysAffirmation, _indicesAffirmation)
                    val _existingAffirmation = TableInfo.read(_db, "affirmation")
                    // Any difference, such as a missing column or a changed type, yields a failed
                    // result whose message lists the expected and found descriptions.
                    if (_infoAffirmation != _existingAffirmation) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "affirmation(com.jalvivo.bettermeditation.data.affirmation.entity.AffirmationEntity).\n" + " Expected:\n" +
                                _infoAffirmation + "\n" + " Found:\n" + _existingAffirmation
                        )
                    }
                    return RoomOpenHelper.ValidationResult(true, null)
                }
            }, "2b1e257e0f9991baf0baad25aac0063d", "e527f31eb4ddaf31afadffa8388a8839"
        )
        // Keeps the name from Room's config and routes open events to openHelper, so the delegate
        // above receives them.
        val _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(openHelper)
            .build()
        return config.sqliteOpenHelperFactory.create(_sqliteConfig)
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: HashMap<String, String> = HashMap(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap(0)
        // With no shadow tables or views, only affirmation is tracked for change notifications.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "affirmation")
    }

    override fun clearAllTables() {
        // Rejects calls from the main thread before any database work starts.
        assertNotMainThread()
        val _db = openHelper.writableDatabase
        try {
            // The delete commits only if setTransactionSuccessful is reached. The finally block
            // ends the transaction even when the delete throws, which rolls the delete back.
            beginTransaction()
            _db.execSQL("DELETE FROM `affirmation`")
            setTransactionSuccessful()
        } finally {
            endTransaction()
        }
    }

    /**
     * No auto-migrations are defined, so this list is empty and no specs are required.
     */
    override fun getAutoMigrations(autoMigrationSpecsMap: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> =
        Arrays.asList(*arrayOf<Migration>())

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = HashSet()

    /**
     * The DAO is registered with an empty list, so it needs no type converters.
     */
    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
        _typeConvertersMap.put(AffirmationDao::class.java, Collections.emptyList())
        return _typeConvertersMap
    }

    /**
     * Double-checked locking. The first check skips the lock once a DAO exists. The second check,
     * inside synchronized, keeps racing threads from each creating one, so every database instance
     * hands out a single AffirmationDaoImpl.
     */
    override fun affirmationDao(): AffirmationDao {
        if (_affirmationDao != null) {
            return _affirmationDao!!
        } else {
            synchronized(this) {
                if(_affirmationDao == null) {
                    val implLocal: AffirmationDaoImpl = AffirmationDaoImpl(this)
                    _affirmationDao = implLocal
                }
                return _affirmationDao!!
            }
        }
    }
}
