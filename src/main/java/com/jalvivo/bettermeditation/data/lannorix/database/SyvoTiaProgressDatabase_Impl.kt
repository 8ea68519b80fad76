/*
 * Implements the Room database behind two tables, EpisodesProgress and LocalCourse, plus Room's
 * own room_master_table. createOpenHelper wires a RoomOpenHelper delegate that creates, drops and
 * validates the tables at schema version 2 and forwards lifecycle events to registered callbacks.
 * The configured factory then builds the SQLite helper around that delegate. onOpen must run
 * before change notifications work, since it stores the open database and starts the invalidation
 * tracker over both tables. clearAllTables empties both tables in one transaction and compacts the
 * file, and progressDao hands out one lazily built DAO bound to this database.
 */
package com.jalvivo.bettermeditation.data.lannorix.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.DBUtil
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.progress2.ProgressDao
import app.progress2.ProgressDaoImpl
import data.json.MoshiHolder

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class SyvoTiaProgressDatabase_Impl : SyvoTiaProgressDatabase() {
    /**
     * Built on the first progressDao call and reused afterwards, so every caller shares one
     * ProgressDaoImpl; lazy's default mode synchronizes that first creation.
     */
    private val _progressDao by lazy { ProgressDaoImpl(this) }

    override fun clearAllTables() {
        // Throws on the main thread unless main-thread queries were allowed in the configuration,
        // since the deletes and VACUUM below block on disk work.
        super.assertNotMainThread()
        val db = super.getOpenHelper().writableDatabase
        try {
            // Both DELETEs share one transaction, so if the second throws, the first is rolled
            // back and neither table is emptied.
            super.beginTransaction()
            db.execSQL("DELETE FROM `EpisodesProgress`")
            db.execSQL("DELETE FROM `LocalCourse`")
            super.setTransactionSuccessful()
        } finally {
            // endTransaction runs even after a failure and commits only if
            // setTransactionSuccessful was reached; the checkpoint then writes the WAL log back
            // into the main file.
            super.endTransaction()
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction
            // is still open on this connection, for example when clearAllTables is called from
            // within another transaction.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM")
            }
        }
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap = HashMap<String, String>()
        val viewTables = HashMap<String, Set<String>>()
        // There are no FTS shadow tables or views, so both maps stay empty and only the two named
        // tables are watched for changes.
        return InvalidationTracker(this, shadowTablesMap, viewTables, "EpisodesProgress", "LocalCourse")
    }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val _openCallback = RoomOpenHelper(
            config,
            object : RoomOpenHelper.Delegate(2) {
                override fun createAllTables(db: SupportSQLiteDatabase) {
                    db.execSQL("CREATE TABLE IF NOT EXISTS `EpisodesProgress` (`id` TEXT NOT NULL, `is_finished` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                    db.execSQL("CREATE TABLE IF NOT EXISTS `LocalCourse` (`id` TEXT NOT NULL, `course` TEXT NOT NULL, PRIMARY KEY(`id`))")
                    db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                    // This row stores the identity hash, the same string passed first to
                    // RoomOpenHelper below, so a later open can tell whether the stored schema
                    // matches this one.
                    db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f75559f92d1214643fe8dacad7e9407f')")
                }
                override fun dropAllTables(db: SupportSQLiteDatabase) {
                    db.execSQL("DROP TABLE IF EXISTS `EpisodesProgress`")
                    db.execSQL("DROP TABLE IF EXISTS `LocalCourse`")
                    // Callbacks hear onDestructiveMigration only after both tables are gone; a
                    // null list means none were registered.
                    if (mCallbacks != null) {
                        for (_i in mCallbacks!!.indices) {
                            mCallbacks!![_i].onDestructiveMigration(db)
                        }
                    }
                }
                override fun onCreate(db: SupportSQLiteDatabase) {
                    if (mCallbacks != null) {
                        for (_i in mCallbacks!!.indices) {
                            mCallbacks!![_i].onCreate(db)
                        }
                    }
                }
                override fun onOpen(db: SupportSQLiteDatabase) {
                    // The database must be stored before internalInitInvalidationTracker works on
                    // it, so callbacks' onOpen sees a tracker that is already set up.
                    mDatabase = db
                    internalInitInvalidationTracker(db)
                    if (mCallbacks != null) {
                        for (_i in mCallbacks!!.indices) {
                            mCallbacks!![_i].onOpen(db)
                        }
                    }
                }
                override fun onPreMigrate(db: SupportSQLiteDatabase) {
                    // Removes FTS sync triggers before any migration runs.
                    DBUtil.dropFtsSyncTriggers(db)
                }
                override fun onPostMigrate(db: SupportSQLiteDatabase) {
                }
                // Builds the expected shape of each table and compares it with what TableInfo.read
                // finds on disk. In each table, id is TEXT NOT NULL at primary-key position 1, the
                // other column has position 0 (not in the key), and neither has a default. The
                // first mismatch returns false, so LocalCourse is checked only after
                // EpisodesProgress passes.
                override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                    val _columnsEpisodesProgress = HashMap<String, TableInfo.Column>(2)
                    _columnsEpisodesProgress["id"] = TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
                    _columnsEpisodesProgress["is_finished"] = TableInfo.Column("is_finished", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    val _foreignKeysEpisodesProgress = HashSet<TableInfo.ForeignKey>(0)
                    val _indicesEpisodesProgress = HashSet<TableInfo.Index>(0)
                    val _infoEpisodesProgress = TableInfo("EpisodesProgress", _columnsEpisodesProgress, _foreignKeysEpisodesProgress, _indicesEpisodesProgress)
                    val _existingEpisodesProgress = TableInfo.read(db, "EpisodesProgress")
                    // TableInfo equality covers columns, foreign keys and indices; for example, an
                    // on-disk is_finished declared as TEXT fails here and the message shows both
                    // shapes.
                    if (_infoEpisodesProgress != _existingEpisodesProgress) {
                        return RoomOpenHelper.ValidationResult(false, "EpisodesProgress(com.jalvivo.bettermeditation.data.lannorix.database.EpisodeProgressEntity).\n Expected:\n$_infoEpisodesProgress\n Found:\n$_existingEpisodesProgress")
                    }
                    val _columnsLocalCourse = HashMap<String, TableInfo.Column>(2)
                    _columnsLocalCourse["id"] = TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
                    _columnsLocalCourse["course"] = TableInfo.Column("course", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    val _foreignKeysLocalCourse = HashSet<TableInfo.ForeignKey>(0)
                    val _indicesLocalCourse = HashSet<TableInfo.Index>(0)
                    val _infoLocalCourse = TableInfo("LocalCourse", _columnsLocalCourse, _foreignKeysLocalCourse, _indicesLocalCourse)
                    val _existingLocalCourse = TableInfo.read(db, "LocalCourse")
                    if (_infoLocalCourse != _existingLocalCourse) {
                        return RoomOpenHelper.ValidationResult(false, "LocalCourse(com.jalvivo.bettermeditation.data.lannorix.database.LocalCourseEntity).\n Expected:\n$_infoLocalCourse\n Found:\n$_existingLocalCourse")
                    }
                    return RoomOpenHelper.ValidationResult(true, null)
                }
            },
            "f75559f92d1214643fe8dacad7e9407f",
            "17781fee1e190bec44de69955b60a3f1"
        )
        // The helper takes the file name from the Room configuration and uses this RoomOpenHelper
        // as its callback, so every open passes through the delegate above.
        val _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(_openCallback)
            .build()
        return config.sqliteOpenHelperFactory.create(_sqliteConfig)
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap = HashMap<Class<*>, List<Class<*>>>()
        // Records MoshiHolder as a converter that ProgressDao needs, keyed by the DAO's class.
        _typeConvertersMap[ProgressDao::class.java] = listOf(MoshiHolder::class.java)
        return _typeConvertersMap
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        // No auto-migration specs are declared, and the list below stays empty, so version changes
        // rely only on migrations supplied through the configuration.
        return HashSet()
    }

    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations = ArrayList<Migration>()
        return _autoMigrations
    }

    /**
     * Returns the shared lazy instance, so repeated calls never build a second DAO.
     */
    override fun progressDao(): ProgressDao {
        return _progressDao
    }
}
