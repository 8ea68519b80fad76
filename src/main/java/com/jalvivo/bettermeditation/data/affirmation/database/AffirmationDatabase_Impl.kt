package com.jalvivo.bettermeditation.data.affirmation.database

import androidx.annotation.NonNull
import androidx.room.g_2
import androidx.room.n_2
import androidx.room.z_2
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase
import androidx.work.impl.d0_2
import androidx.work.impl.e0_2
import app.affirmation.dao.AffirmationDao
import app.affirmation.dao.AffirmationDaoImpl
import java.util.Arrays
import java.util.Collections

@Suppress("ClassName", "FunctionName")
class AffirmationDatabase_Impl : AffirmationDatabase() {

    /**
     * Volatile so the unlocked read in affirmationDao() sees a fully published DAO from another
     * thread.
     */
    @Volatile
    var _affirmationDao: AffirmationDaoImpl? = null

    override fun createOpenHelper(config: g_2): w2.c_2 {
        val openHelper: z_2 = z_2(
            config, object : z_2.a_2(1) {
                override fun a(_db: FrameworkSQLiteDatabase) {
                    _db.R("CREATE TABLE IF NOT EXISTS `affirmation` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `createdTime` INTEGER NOT NULL, `isViewed` INTEGER NOT NULL)")
                    _db.R("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                    // This hash matches the first one passed to z_2 below; INSERT OR REPLACE keeps
                    // a single row on reruns.
                    _db.R("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2b1e257e0f9991baf0baad25aac0063d')")
                }

                override fun b(_db: FrameworkSQLiteDatabase) {
                    // Dropping the table loses all affirmation rows; the callback loop below does
                    // nothing.
                    _db.R("DROP TABLE IF EXISTS `affirmation`")
                    val _callbacks = mCallbacks
                    if (_callbacks != null) {
                        for (_callback in _callbacks) {
                            // Callbacks take no action after the table is dropped
                        }
                    }
                }

                override fun c(_db: FrameworkSQLiteDatabase) {
                    val _callbacks = mCallbacks
                    if (_callbacks != null) {
                        for (_callback in _callbacks) {
                            // Callbacks take no action when the database is created
                        }
                    }
                }

                override fun d(_db: FrameworkSQLiteDatabase) {
                    // The opened database is stored before n(_db) and before callbacks receive it.
                    mDatabase = _db
                    n(_db)
                    val _callbacks = mCallbacks
                    if (_callbacks != null) {
                        for (_callback in _callbacks) {
                            _callback.a(_db)
                        }
                    }
                }

                override fun e() {
                }

                override fun f(_db: FrameworkSQLiteDatabase) {
                    v2.b_2.a(_db)
                }

                // Builds the expected table shape and compares it with the table actually on disk.
                override fun g(_db: FrameworkSQLiteDatabase): z_2.b_2 {
                    // Sized for the table's four columns.
                    val _columnsAffirmation: HashMap<String, v2.d_2.a_2> = HashMap(4)
                    _columnsAffirmation.put(
                        "id",
                        v2.d_2.a_2(
                            1, 1, "id", "INTEGER",
                            null, true
                        )
                    )
                    _columnsAffirmation.put(
                        "title",
                        v2.d_2.a_2(
                            0, 1, "title", "TEXT",
                            null, true
                        )
                    )
                    _columnsAffirmation.put(
                        "createdTime",
                        v2.d_2.a_2(
                            0, 1, "createdTime", "INTEGER",
                            null, true
                        )
                    )
                    // isViewed is passed here with the column map; the result serves as the
                    // expected foreign-key set.
                    val _foreignKeysAffirmation = e0_2.a(
                        _columnsAffirmation,
                        "isViewed",
                        v2.d_2.a_2(
                            0, 1, "isViewed", "INTEGER",
                            null, true
                        ),
                        0
                    )
                    // The table is expected to have no indices.
                    val _indicesAffirmation: HashSet<v2.d_2.d_3> = HashSet(0)
                    val _infoAffirmation: v2.d_2 =
                        v2.d_2("affirmation", _columnsAffirmation, _foreignKeysAffirmation, _indicesAffirmation)
                    val _existingAffirmation: v2.d_2 = v2.d_2.a(_db, "affirmation")
                    // Any difference in columns, keys or indices fails validation with an
                    // Expected/Found message.
                    if (!_infoAffirmation.equals(_existingAffirmation)) {
                        return z_2.b_2(
                            false, d0_2.a(
                                "affirmation(com.jalvivo.bettermeditation.data.affirmation.entity.AffirmationEntity).\n" + " Expected:\n",
                                _infoAffirmation, "\n" + " Found:\n", _existingAffirmation
                            )
                        )
                    }
                    return z_2.b_2(true, null)
                }
            }, "2b1e257e0f9991baf0baad25aac0063d", "e527f31eb4ddaf31afadffa8388a8839"
        )
        val _sqliteConfig: w2.c_2.b_2 = w2.c_2.b_2.a(config.a)
            .apply {
                b = config.b
                c = openHelper
            }
            .a()
        // The helper comes from the factory in config, wrapping the open callbacks above.
        val _helper: w2.c_2 = config.c.a(_sqliteConfig)
        return _helper
    }

    override fun createInvalidationTracker(): n_2 {
        val _shadowTablesMap: HashMap<String, String> = HashMap(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap(0)
        // Only the affirmation table is tracked for changes; no shadow or view tables exist.
        return n_2(this, _shadowTablesMap, _viewTables, "affirmation")
    }

    /**
     * No automatic migrations are supplied.
     */
    override fun g(@NonNull autoMigrationSpecs: LinkedHashMap<*, *>): List<u2.a_2> =
        Arrays.asList(*arrayOf<u2.a_2>())

    override fun i(): Set<Class<Any>> = HashSet()

    override fun j(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
        // AffirmationDao is registered with no type converters.
        _typeConvertersMap.put(AffirmationDao::class.java, Collections.emptyList())
        return _typeConvertersMap
    }

    /**
     * Double-checked locking: the fast path skips the lock, and the recheck inside synchronized
     * ensures only one DAO is ever created.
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
