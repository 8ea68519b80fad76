/*
 * Room-style DAO for collected analytics rows. The blocking clear runs a reusable delete statement
 * inside a transaction. The suspend insert and read go through CoroutinesRoom, which runs the work
 * on Room's own executors instead of the caller's thread. The insertion adapter and delete
 * statement are built once in the constructor from the same database and reused for every call.
 */
package com.jalvivo.bettermeditation.data.user.dao

import app.analytics.CollectedAnalyticsDataEntity
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import com.jalvivo.bettermeditation.database.AppDatabase
import androidx.room.util.DBUtil
import java.util.concurrent.Callable

public class CollectedAnalyticsDaoImpl(
  appDatabase: AppDatabase,
) : CollectedAnalyticsDao {
  @JvmField public val database: RoomDatabase

  @JvmField public val insertionAdapter: CollectedAnalyticsInsertionAdapter

  @JvmField public val clearStatement: CollectedAnalyticsDeleteAllQuery

  init {
    this.database = appDatabase
    this.insertionAdapter = CollectedAnalyticsInsertionAdapter(appDatabase)
    this.clearStatement = CollectedAnalyticsDeleteAllQuery(appDatabase)
  }

  public override fun clear() {
    // Room guard that fails fast if this blocking call is made from inside a suspending
    // transaction.
    database.assertNotSuspendingTransaction()
    val _stmt = clearStatement.acquire()
    database.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      database.setTransactionSuccessful()
    }
    finally {
      database.endTransaction()
      // Released after the transaction ends, even on failure, so the shared delete statement can
      // be acquired again.
      clearStatement.release(_stmt)
    }
  }

  public override suspend fun insertAll(analyticsTypes: ArrayList<CollectedAnalyticsDataEntity>): Unit {
    // The true flag makes Room run the callable inside a transaction on its coroutine path.
    return CoroutinesRoom.execute<Unit>(database, true, UserListInsertCallable(this, analyticsTypes) as Callable<Unit>)
  }

  public override suspend fun getAnalyticsTypes(): List<CollectedAnalyticsDataEntity> {
    val _sql: String = "SELECT `CollectedAnalyticsData`.`analytics_type` AS `analytics_type` FROM CollectedAnalyticsData"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    val _cancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(database, false, _cancellationSignal, object : Callable<List<CollectedAnalyticsDataEntity>> {
      public override fun call(): List<CollectedAnalyticsDataEntity> {
        val _cursor = DBUtil.query(database, _statement, false)
        try {
          val _result = ArrayList<CollectedAnalyticsDataEntity>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            // A NULL analytics_type becomes a null field rather than failing.
            val _tmpAnalyticsType: String? = if (_cursor.isNull(0)) null else _cursor.getString(0)
            _result.add(CollectedAnalyticsDataEntity(_tmpAnalyticsType))
          }
          return _result
        }
        finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }
}
