package com.jalvivo.bettermeditation.data.articles.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase
import com.jalvivo.bettermeditation.data.articles.dao.ArticlesDao
import com.jalvivo.bettermeditation.data.articles.dao.ArticlesDaoImpl
import u2.a_2
import v2.b_2
import v2.d_2
import w2.c_2
import java.util.Arrays

@Suppress("UNCHECKED_CAST")
class ArticlesDatabase_Impl : ArticlesDatabase() {
  /**
   * Built on the first articleDao() call and then reused. Kotlin's default lazy is synchronized,
   * so every caller gets the same instance.
   */
  private val articleDao: Lazy<ArticlesDao> = lazy {
    ArticlesDaoImpl(this)
  }

  override fun createOpenHelper(config: DatabaseConfiguration): c_2 {
    // The 1 is the schema version. The first hash passed at the end must stay identical to the one
    // inserted into room_master_table below.
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
      override fun a(db: FrameworkSQLiteDatabase): Unit {
        // Each column here must match its entry in g below, with the same name, type and NOT NULL
        // flag, or validation fails.
        app.discovery.R("CREATE TABLE IF NOT EXISTS `Article` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `url` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `position` INTEGER NOT NULL, `duration` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        app.discovery.R("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The row id is fixed at 42, so INSERT OR REPLACE keeps a single hash row.
        app.discovery.R("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b7f388475f9e908a264aa7ffebd1a093')")
      }

      override fun b(db: FrameworkSQLiteDatabase): Unit {
        // This SQL discards every stored article, and no rows are copied first.
        app.discovery.R("DROP TABLE IF EXISTS `Article`")
        val _callbacks = this@ArticlesDatabase_Impl.g
        if (_callbacks != null) {
          for (_i in 0 until _callbacks.size) {
            // the callbacks' hook for this event does nothing
            _callbacks[_i]!!
          }
        }
      }

      override fun c(db: FrameworkSQLiteDatabase): Unit {
        val _callbacks = this@ArticlesDatabase_Impl.g
        if (_callbacks != null) {
          for (_i in 0 until _callbacks.size) {
            // the callbacks' hook for this event does nothing
            _callbacks[_i]!!
          }
        }
      }

      override fun d(db: FrameworkSQLiteDatabase): Unit {
        // The database is stored on the instance before n and the callbacks run.
        this@ArticlesDatabase_Impl.a = db
        this@ArticlesDatabase_Impl.n(db)
        val _callbacks = this@ArticlesDatabase_Impl.g
        if (_callbacks != null) {
          for (_i in 0 until _callbacks.size) {
            _callbacks[_i].a(db)
          }
        }
      }

      override fun e(): Unit {
      }

      override fun f(db: FrameworkSQLiteDatabase): Unit {
        b_2.a(db)
      }

      override fun g(db: FrameworkSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // This is the expected shape of Article and must mirror the CREATE TABLE above. The
        // capacity is 6 for the six columns.
        val _columnsArticle: HashMap<String, d_2.a_2> = HashMap<String, d_2.a_2>(6)
        _columnsArticle.put("id", d_2.a_2(1, 1, "id", "INTEGER", null, true))
        _columnsArticle.put("title", d_2.a_2(0, 1, "title", "TEXT", null, true))
        _columnsArticle.put("url", d_2.a_2(0, 1, "url", "TEXT", null, true))
        _columnsArticle.put("imageUrl", d_2.a_2(0, 1, "imageUrl", "TEXT", null, true))
        _columnsArticle.put("position", d_2.a_2(0, 1, "position", "INTEGER", null, true))
        _columnsArticle.put("duration", d_2.a_2(0, 1, "duration", "INTEGER", null, true))
        // the table has no foreign keys
        val _foreignKeysArticle: HashSet<Nothing> = HashSet<Nothing>(0)
        val _indicesArticle: HashSet<d_2.d_3> = HashSet<d_2.d_3>(0)
        val _infoArticle: d_2 = d_2("Article", _columnsArticle, _foreignKeysArticle, _indicesArticle)
        val _existingArticle: d_2 = d_2.a(db, "Article")
        // When the expected and existing shapes differ, the result is a failure whose message
        // shows both.
        if (!_infoArticle.equals(_existingArticle)) {
          return RoomOpenHelper.ValidationResult(false, "Article(com.jalvivo.bettermeditation.data.articles.entity.ArticleEntity).\n"
              + " Expected:\n" + _infoArticle + "\n"
              + " Found:\n" + _existingArticle)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "b7f388475f9e908a264aa7ffebd1a093", "fb13a0c06529a2d1c9341f2f2512d04b")
    val _sqliteConfigBuilder: c_2.b_2.a_2 = c_2.b_2.a(config.a)
    _sqliteConfigBuilder.b = config.b
    _sqliteConfigBuilder.c = _openCallback
    val _sqliteConfig: c_2.b_2 = _sqliteConfigBuilder.a()
    val _helper: c_2 = config.c.a(_sqliteConfig)
    return _helper
  }

  override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    // Only Article is tracked, because there are no shadow tables or views.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "Article")
  }

  override fun getRequiredTypeConverters(): Map<Class<out Any?>, List<Class<out Any?>>> {
    val _typeConvertersMap: HashMap<Class<out Any?>, List<Class<out Any?>>> =
        HashMap<Class<out Any?>, List<Class<out Any?>>>()
    // The DAO needs no type converters, so its list is empty.
    _typeConvertersMap.put(ArticlesDao::class.java, emptyList())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<Any?>> {
    return HashSet<Class<Any?>>()
  }

  /**
   * No auto-migrations are declared, so the list is empty whatever map is passed in.
   */
  public override fun g(autoMigrationSpecs: LinkedHashMap<*, *>): List<a_2> {
    val autoMigrations: List<a_2> = Arrays.asList<a_2>()
    return autoMigrations
  }

  override fun articleDao(): ArticlesDao = articleDao.value
}
