/*
 * Implements the Room database by building the SQLite open helper, setting up change tracking for
 * the single mood table and handing out its DAO. Room asks createOpenHelper for the helper, whose
 * RoomOpenHelper delegate creates the tables on a new file, checks the schema with
 * onValidateSchema after creation or migration, and drops the table on destructive migration. When
 * the database opens, the delegate records the handle, starts the invalidation tracker and then
 * notifies registered callbacks. clearAllTables and the DAO work through the helper built here.
 */
package com.jalvivo.bettermeditation.data.moodtracker.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.DBUtil.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import java.util.Arrays
import java.util.Collections
import app.mood.MoodDao
import app.mood.MoodDaoImpl

class MoodDatabase_Impl : MoodDatabase() {
  /**
   * Built on the first moodDao call and reused afterwards, so every caller shares one DAO bound to
   * this database.
   */
  private val _moodDao: Lazy<MoodDao> = lazy {
    MoodDaoImpl(this)
  }

  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // Delegate version 1 matches the @Database version; Room compares the hash stored in
    // room_master_table against these two hash strings when the database opens.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // The mood table must keep exactly these columns, types and NOT NULL rules, because
        // onValidateSchema rejects any difference.
        db.execSQL("CREATE TABLE IF NOT EXISTS `mood` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `option` TEXT NOT NULL, `note` TEXT NOT NULL, `skipped` INTEGER NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Records the identity hash so a later open can tell whether the schema changed; it must
        // equal the first hash passed to RoomOpenHelper below.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3849f2ee2467f67964d51ab23f27c601')")
      }

      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        // Drops only the mood table, leaving room_master_table in place, and then tells each
        // registered callback that a destructive migration happened.
        db.execSQL("DROP TABLE IF EXISTS `mood`")
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      public override fun onOpen(db: SupportSQLiteDatabase) {
        // The handle is stored before the invalidation tracker starts and before callbacks run, so
        // both see the opened database.
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        // Removes FTS sync triggers before any migration step runs.
        dropFtsSyncTriggers(db)
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      public override fun onValidateSchema(db: SupportSQLiteDatabase):
          RoomOpenHelper.ValidationResult {
        // Builds the expected shape of mood: id is the only primary key column (position 1), the
        // other columns have position 0, and none has a default value.
        val _columnsMood: HashMap<String, TableInfo.Column> = HashMap(5)
        _columnsMood.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMood.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMood.put("option", TableInfo.Column("option", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMood.put("note", TableInfo.Column("note", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMood.put("skipped", TableInfo.Column("skipped", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMood: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesMood: HashSet<TableInfo.Index> = HashSet(0)
        val _infoMood: TableInfo = TableInfo("mood", _columnsMood, _foreignKeysMood, _indicesMood)
        val _existingMood: TableInfo = TableInfo.read(db, "mood")
        // Any difference in columns, types, nullability, keys or indices fails validation, and the
        // message lists both the expected and the found layouts.
        if (!_infoMood.equals(_existingMood)) {
          return RoomOpenHelper.ValidationResult(false, """
              |mood(com.jalvivo.bettermeditation.data.moodtracker.entity.MoodEntity).
              | Expected:
              |""".trimMargin() + _infoMood + """
              |
              | Found:
              |""".trimMargin() + _existingMood)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "3849f2ee2467f67964d51ab23f27c601", "fc73fdd3d14379c018ddac4fc1d9cca7")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap(0)
    // Only the mood table is observed; there are no shadow tables or views to map.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "mood")
  }

  public override fun clearAllTables() {
    // Rejects calls from the main thread, because the delete below runs synchronously.
    assertNotMainThread()
    val _db = openHelper.writableDatabase
    try {
      beginTransaction()
      _db.execSQL("DELETE FROM `mood`")
      setTransactionSuccessful()
    } finally {
      // Running endTransaction in finally rolls the delete back if it threw before
      // setTransactionSuccessful.
      endTransaction()
    }
  }

  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
    // MoodDao needs no type converters.
    _typeConvertersMap.put(MoodDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet()
    // No auto-migrations are declared, so this set and the list below stay empty.
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: List<Migration> = Arrays.asList<Migration>()
    return _autoMigrations
  }

  public override fun moodDao(): MoodDao = _moodDao.value
}
