/*
 * Provides the Room database for the single reminder table. createOpenHelper builds a
 * RoomOpenHelper whose delegate creates, drops, opens and validates the version 1 schema, then
 * gives it to the configured SQLite helper factory. The invalidation tracker watches only the
 * reminder table, and clearAllTables empties that table inside a transaction. reminderDao lazily
 * creates one ReminderDaoImpl bound to this database and returns that same instance on later
 * calls.
 */
package com.jalvivo.bettermeditation.data.reminder.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.DBUtil
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

import app.reminder.data.ReminderDao
import app.reminder.data.ReminderDaoImpl

import java.util.Arrays
import java.util.Collections


public class ReminderDatabase_Impl : ReminderDatabase() {
  @JvmField
  @Volatile
  var _reminderDao: ReminderDaoImpl? = null

  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The 1 passed to Delegate is the schema version this delegate describes.
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(1) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // notificationId is the primary key, so a second row with the same id conflicts; every
        // column is NOT NULL, and days is stored as text.
        db.execSQL("CREATE TABLE IF NOT EXISTS `reminder` (`notificationId` INTEGER NOT NULL, `time` TEXT NOT NULL, `days` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, PRIMARY KEY(`notificationId`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The identity string written here is the same one passed to RoomOpenHelper below, which
        // lets Room recognise a file created from this schema.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0501b769265ba56971c7605840a6fc92')")
      }

      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        // Runs during a destructive migration; after the table is dropped, each registered
        // callback is told that the data was discarded.
        db.execSQL("DROP TABLE IF EXISTS `reminder`")
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      public override fun onOpen(db: SupportSQLiteDatabase) {
        // The database is stored and the invalidation tracker set up before user callbacks run, so
        // code in their onOpen can already query and observe tables.
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
        // Removes any FTS sync triggers once a migration finishes; this schema declares no FTS
        // tables.
        DBUtil.dropFtsSyncTriggers(db)
      }

      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // This expected description mirrors the CREATE statement: the 1 for notificationId marks
        // it as the first primary-key column, 0 means the column is not part of the key, and each
        // column is non-null with no default.
        val _columnsReminder: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(5)
        _columnsReminder.put("notificationId", TableInfo.Column("notificationId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReminder.put("time", TableInfo.Column("time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReminder.put("days", TableInfo.Column("days", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReminder.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReminder.put("description", TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysReminder: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesReminder: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoReminder: TableInfo = TableInfo("reminder", _columnsReminder, _foreignKeysReminder,
            _indicesReminder)
        val _existingReminder: TableInfo = TableInfo.read(db, "reminder")
        // Any difference in columns, types, nullability, keys or indices fails validation, and the
        // message puts the expected table next to the one actually found.
        if (!_infoReminder.equals(_existingReminder)) {
          return RoomOpenHelper.ValidationResult(false, """
              |reminder(com.jalvivo.bettermeditation.data.reminder.model.ReminderEntity).
              | Expected:
              |""".trimMargin() + _infoReminder + "\n" + " Found:\n" + _existingReminder)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "0501b769265ba56971c7605840a6fc92", "31aeb23f6f348f897ea6e06d92d8bffc")
    // Wraps the callback in a configuration named after the config, so the factory's helper calls
    // the delegate above when the file is created, upgraded or opened.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    // With no FTS shadow tables and no views, both maps are empty and only reminder is observed.
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "reminder")
  }

  public override fun clearAllTables() {
    // Throws when called on the main thread, because the delete blocks on disk I/O.
    assertNotMainThread()
    val _db = openHelper.writableDatabase
    try {
      // endTransaction in the finally block commits only if setTransactionSuccessful was reached;
      // if the delete throws, the change is rolled back.
      beginTransaction()
      _db.execSQL("DELETE FROM `reminder`")
      setTransactionSuccessful()
    } finally {
      endTransaction()
    }
  }

  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
    // Declares that ReminderDao needs no type converter classes.
    _typeConvertersMap.put(ReminderDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet()
    // There are no auto-migrations, so both the spec set and the migration list are empty.
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: List<Migration> = Arrays.asList<Migration>()
    return _autoMigrations
  }

  public override fun reminderDao(): ReminderDao {
    // Once the DAO exists, this path returns it without locking; the second null check inside
    // synchronized stops two threads that both saw null from creating two instances.
    if (_reminderDao != null) {
      return _reminderDao!!
    }
    synchronized(this) {
      if (_reminderDao == null) {
        _reminderDao = ReminderDaoImpl(this)
      }
      return _reminderDao!!
    }
  }
}
