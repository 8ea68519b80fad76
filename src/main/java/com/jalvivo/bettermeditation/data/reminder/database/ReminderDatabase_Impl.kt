package com.jalvivo.bettermeditation.data.reminder.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase

import app.reminder.data.ReminderDao
import app.reminder.data.ReminderDaoImpl

import java.util.Arrays
import java.util.Collections

import v2.b_2
import v2.d_2
import w2.c_2

/**
 * Room database holding the single reminder table at schema version 1.
 */
public class ReminderDatabase_Impl : ReminderDatabase() {
  @JvmField
  @Volatile
  var _reminderDao: ReminderDaoImpl? = null

  public override fun createOpenHelper(config: DatabaseConfiguration): c_2 {
    // The first hash passed below equals the identity_hash written into room_master_table. The
    // helper compares them on open, so a schema change must change both.
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(1) {
      public override fun createAllTables(db: FrameworkSQLiteDatabase) {
        // These columns must match onValidateSchema exactly, or validation fails on open.
        db.execSQL("CREATE TABLE IF NOT EXISTS `reminder` (`notificationId` INTEGER NOT NULL, `time` TEXT NOT NULL, `days` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, PRIMARY KEY(`notificationId`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0501b769265ba56971c7605840a6fc92')")
      }

      public override fun dropAllTables(db: FrameworkSQLiteDatabase) {
        // Drops only the reminder table and leaves room_master_table in place.
        db.execSQL("DROP TABLE IF EXISTS `reminder`")
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.javaClass
          }
        }
      }

      public override fun onCreate(db: FrameworkSQLiteDatabase) {
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.javaClass
          }
        }
      }

      public override fun onOpen(db: FrameworkSQLiteDatabase) {
        // mDatabase and the invalidation tracker are set before the callbacks run, so callbacks
        // see an open, tracked database.
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      public override fun e() {
      }

      public override fun onPostMigrate(db: FrameworkSQLiteDatabase) {
        b_2.a(db)
      }

      public override fun onValidateSchema(db: FrameworkSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsReminder: HashMap<String, d_2.a_2> = HashMap<String, d_2.a_2>(5)
        _columnsReminder.put("notificationId", d_2.a_2(1, 1, "notificationId", "INTEGER", null,
            true))
        _columnsReminder.put("time", d_2.a_2(0, 1, "time", "TEXT", null, true))
        _columnsReminder.put("days", d_2.a_2(0, 1, "days", "TEXT", null, true))
        _columnsReminder.put("title", d_2.a_2(0, 1, "title", "TEXT", null, true))
        _columnsReminder.put("description", d_2.a_2(0, 1, "description", "TEXT", null, true))
        val _foreignKeysReminder: HashSet<Nothing> = HashSet<Nothing>(0)
        val _indicesReminder: HashSet<d_2.d_3> = HashSet<d_2.d_3>(0)
        val _infoReminder: d_2 = d_2("reminder", _columnsReminder, _foreignKeysReminder,
            _indicesReminder)
        val _existingReminder: d_2 = d_2.a(db, "reminder")
        // Any difference from the declared reminder table fails validation, and the message prints
        // both descriptions.
        if (!_infoReminder.equals(_existingReminder)) {
          return RoomOpenHelper.ValidationResult(false, """
              |reminder(com.jalvivo.bettermeditation.data.reminder.model.ReminderEntity).
              | Expected:
              |""".trimMargin() + _infoReminder + "\n" + " Found:\n" + _existingReminder)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "0501b769265ba56971c7605840a6fc92", "31aeb23f6f348f897ea6e06d92d8bffc")
    val _sqliteConfigBuilder: c_2.b_2.a_2 = c_2.b_2.a(config.a)
    _sqliteConfigBuilder.b = config.b
    // Installing _openCallback here is what runs the create, open and validate steps above.
    _sqliteConfigBuilder.c = _openCallback
    val _sqliteConfig: c_2.b_2 = _sqliteConfigBuilder.a()
    val _helper: c_2 = config.c.a(_sqliteConfig)
    return _helper
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    // There are no shadow tables or views, so only "reminder" is tracked for change notifications.
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "reminder")
  }

  public override fun clearAllTables() {
    // false means there are no foreign keys, matching the empty foreign-key set in validation.
    super.performClear(false, "reminder")
  }

  public override fun getRequiredTypeConverters(): MutableMap<Class<*>, MutableList<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, MutableList<Class<*>>> =
        HashMap<Class<*>, MutableList<Class<*>>>()
    // ReminderDao needs no type converters.
    _typeConvertersMap.put(ReminderDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): MutableSet<Class<*>> {
    val _autoMigrationSpecsSet: HashSet<Class<*>> = HashSet<Class<*>>()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: LinkedHashMap<*, *>): MutableList<u2.a_2> {
    // There are no auto-migrations. Arrays.asList() with no arguments is a fixed-size empty list,
    // so callers cannot add to it.
    val _autoMigrations: MutableList<u2.a_2> = Arrays.asList()
    return _autoMigrations
  }

  public override fun reminderDao(): ReminderDao {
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
