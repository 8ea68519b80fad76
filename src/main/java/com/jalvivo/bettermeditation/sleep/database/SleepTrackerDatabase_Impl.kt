/*
 * Holds the three sleep tables and hands Room an open helper built from a version-1 delegate that
 * creates, drops and opens them. Each DAO is built lazily against this database instance. onOpen
 * stores the database and starts the invalidation tracker over the same three tables, which lets
 * DAO observers learn of changes. clearAllTables empties the tables inside one transaction and
 * leaves the schema in place.
 */
package com.jalvivo.bettermeditation.sleep.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import dao.SleepClassifyDao
import dao.SleepClassifyDaoImpl
import dao.SleepSegmentDao
import dao.SleepSegmentDaoImpl
import dao.SleepSessionDao
import dao.SleepSessionDaoImpl

/**
 * The sleep tracker's database at schema version 1: the nights (sleep_session), the segments and
 * the classify events that Play services' sleep API reported.
 */
public class SleepTrackerDatabase_Impl : SleepTrackerDatabase() {

  /**
   * Created on first access, then reused for the life of this database object. The same holds for
   * the other two DAOs.
   */
  override val sleepSessionDao: SleepSessionDao by lazy { SleepSessionDaoImpl(this) }

  override val sleepSegmentDao: SleepSegmentDao by lazy { SleepSegmentDaoImpl(this) }

  override val sleepClassifyDao: SleepClassifyDao by lazy { SleepClassifyDaoImpl(this) }

  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The delegate's version, 1, is the schema version the helper opens and migrates against.
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // A session is keyed by its start time, so two rows cannot share a startTime. What a
        // duplicate insert does depends on the DAO's conflict strategy.
        db.execSQL("CREATE TABLE IF NOT EXISTS `sleep_session` (`startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `mood` TEXT, `note` TEXT, PRIMARY KEY(`startTime`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `sleep_segment` (`startTimeMillis` INTEGER NOT NULL, `endTimeMillis` INTEGER NOT NULL, `status` INTEGER NOT NULL, `source` TEXT NOT NULL, PRIMARY KEY(`startTimeMillis`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `sleep_classify` (`timestampMillis` INTEGER NOT NULL, `confidence` INTEGER NOT NULL, `motion` INTEGER NOT NULL, `light` INTEGER NOT NULL, PRIMARY KEY(`timestampMillis`))")
        // RoomOpenHelper reads the hash written here on later opens and checks it against the
        // hashes passed to its constructor below.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6d1c3f0e2a8b4c5d9e7f1a2b3c4d5e6f')")
      }

      // Only the three data tables are dropped. room_master_table is kept.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `sleep_session`")
        db.execSQL("DROP TABLE IF EXISTS `sleep_segment`")
        db.execSQL("DROP TABLE IF EXISTS `sleep_classify`")
      }

      // No extra setup runs when the database file is first created.
      public override fun onCreate(db: SupportSQLiteDatabase) {
      }

      // The database has to be stored and the tracker started here, before DAO queries and
      // observers use this connection.
      public override fun onOpen(db: SupportSQLiteDatabase) {
        mDatabase = db
        internalInitInvalidationTracker(db)
      }

      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult =
        RoomOpenHelper.ValidationResult(true, null)
    }, "6d1c3f0e2a8b4c5d9e7f1a2b3c4d5e6f", "6d1c3f0e2a8b4c5d9e7f1a2b3c4d5e6f")
    // The file name comes from the Room configuration, and the callback is the helper built above.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    return config.sqliteOpenHelperFactory.create(_sqliteConfig)
  }

  /**
   * The empty maps mean there are no shadow tables or view dependencies. Only the three listed
   * tables are watched.
   */
  public override fun createInvalidationTracker(): InvalidationTracker =
    InvalidationTracker(this, HashMap<String, String>(0), HashMap<String, Set<String>>(0), "sleep_session", "sleep_segment", "sleep_classify")

  public override fun clearAllTables() {
    // Throws when called on the main thread, because the deletes block.
    assertNotMainThread()
    val _db = openHelper.writableDatabase
    try {
      // All three deletes share one transaction.
      beginTransaction()
      _db.execSQL("DELETE FROM `sleep_session`")
      _db.execSQL("DELETE FROM `sleep_segment`")
      _db.execSQL("DELETE FROM `sleep_classify`")
      // Without this mark, endTransaction rolls back. For example, if the sleep_segment delete
      // throws, the sessions already deleted are restored.
      setTransactionSuccessful()
    } finally {
      // Runs even after an exception, so the transaction is always closed.
      endTransaction()
    }
  }

  /**
   * No type converters, auto-migration specs or auto-migrations are registered for this schema.
   */
  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> = HashMap()

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = HashSet()

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> = emptyList()
}
