/*
 * Room implementation of ArticlesDatabase, backed by a single Article table. createOpenHelper
 * builds a RoomOpenHelper whose delegate creates, drops, validates and opens the version 1 schema,
 * then hands it to the configured SQLite helper factory. onOpen stores the database and starts the
 * invalidation tracker that watches Article. clearAllTables and the lazily built DAO both go
 * through the helper this setup produces.
 */
package com.jalvivo.bettermeditation.data.articles.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.DBUtil
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.jalvivo.bettermeditation.data.articles.dao.ArticlesDao
import com.jalvivo.bettermeditation.data.articles.dao.ArticlesDaoImpl

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class ArticlesDatabase_Impl : ArticlesDatabase() {
  /**
   * Built on the first articleDao() call and then reused; Kotlin's default lazy is synchronized,
   * so concurrent callers share one DAO.
   */
  private val articleDao: Lazy<ArticlesDao> = lazy {
    ArticlesDaoImpl(this)
  }

  override fun clearAllTables() {
    // Room throws here on the main thread unless the configuration allows it, because the delete
    // and VACUUM below block.
    super.assertNotMainThread()
    val db = super.getOpenHelper().writableDatabase
    try {
      super.beginTransaction()
      db.execSQL("DELETE FROM `Article`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // The full checkpoint moves WAL contents into the main file before VACUUM compacts it; the
      // query runs only for its side effect, so its cursor is closed at once.
      db.query("PRAGMA wal_checkpoint(FULL)").close()
      // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer transaction is
      // still open.
      if (!db.inTransaction()) {
        db.execSQL("VACUUM")
      }
    }
  }

  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The 1 passed to the delegate is the schema version this code creates and validates.
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
      override fun createAllTables(db: SupportSQLiteDatabase) {
        // Each column here must match its entry in onValidateSchema below, with the same name,
        // type and NOT NULL flag, or validation fails.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Article` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `url` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `position` INTEGER NOT NULL, `duration` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Stores the identity hash in the master table's single row; REPLACE keeps it to one row
        // on re-creation, and the open helper compares this value on later opens.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b7f388475f9e908a264aa7ffebd1a093')")
      }

      override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `Article`")
        // The safe call skips notification when no callbacks were registered.
        mCallbacks?.forEach { it.onDestructiveMigration(db) }
      }

      override fun onCreate(db: SupportSQLiteDatabase) {
        mCallbacks?.forEach { it.onCreate(db) }
      }

      override fun onOpen(db: SupportSQLiteDatabase) {
        // The database is stored on the instance before the invalidation tracker and the
        // callbacks run.
        mDatabase = db
        internalInitInvalidationTracker(db)
        mCallbacks?.forEach { it.onOpen(db) }
      }

      override fun onPreMigrate(db: SupportSQLiteDatabase) {
        DBUtil.dropFtsSyncTriggers(db)
      }

      override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsArticle = HashMap<String, TableInfo.Column>(6)
        // The Column arguments are name, type, NOT NULL, primary key position, default and origin;
        // id has position 1 as the only key column, and the others have 0.
        _columnsArticle["id"] = TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsArticle["title"] = TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsArticle["url"] = TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsArticle["imageUrl"] = TableInfo.Column("imageUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsArticle["position"] = TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsArticle["duration"] = TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        // the table has no foreign keys
        val _foreignKeysArticle = HashSet<TableInfo.ForeignKey>(0)
        val _indicesArticle = HashSet<TableInfo.Index>(0)
        val _infoArticle = TableInfo("Article", _columnsArticle, _foreignKeysArticle, _indicesArticle)
        val _existingArticle = TableInfo.read(db, "Article")
        // Any difference, such as a column that allows NULL, fails validation with both table
        // descriptions in the message, and the open is rejected.
        if (_infoArticle != _existingArticle) {
          return RoomOpenHelper.ValidationResult(false, "Article(com.jalvivo.bettermeditation.data.articles.entity.ArticleEntity).\n"
              + " Expected:\n" + _infoArticle + "\n"
              + " Found:\n" + _existingArticle)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "b7f388475f9e908a264aa7ffebd1a093", "fb13a0c06529a2d1c9341f2f2512d04b")
    val _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
      .name(config.name)
      .callback(_openCallback)
      .build()
    return config.sqliteOpenHelperFactory.create(_sqliteConfig)
  }

  override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    // Only Article is observed; there are no FTS shadow tables or views to map.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "Article")
  }

  override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap = HashMap<Class<*>, List<Class<*>>>()
    // The DAO needs no type converters, since Article's columns are only integers and text.
    _typeConvertersMap[ArticlesDao::class.java] = emptyList()
    return _typeConvertersMap
  }

  /**
   * No auto-migrations are declared, so this set and the list below stay empty.
   */
  override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    return HashSet()
  }

  override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    return ArrayList()
  }

  override fun articleDao(): ArticlesDao = articleDao.value
}
