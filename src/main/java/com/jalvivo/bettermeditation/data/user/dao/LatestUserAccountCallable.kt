/*
 * Reads the single newest user-account row for getLatestUserAccount and maps it to a
 * UserAccountEntity. When the table is empty it returns null, which MaybeFromCallable reports as
 * an empty Maybe. Columns are read by fixed position in the query's select order, so the query and
 * these indexes must change together. The cursor is closed after every call, but the query itself
 * is kept for reuse across subscriptions.
 */
package com.jalvivo.bettermeditation.data.user.dao

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import com.jalvivo.bettermeditation.data.user.entity.user.AccountType
import app.time.DateTimeFormats
import androidx.room.util.DBUtil
import data.entity.UserAccountEntity
import java.time.OffsetDateTime
import java.time.temporal.TemporalQuery
import java.util.concurrent.Callable

public class LatestUserAccountCallable(
  public val userDao: UserDaoImpl,
  public val query: RoomSQLiteQuery,
) : Callable<UserAccountEntity?> {
  // The query is released only when this callable is collected.
  fun finalize() {
    query.release()
  }

  public override fun call(): UserAccountEntity? {
    val _cursor: Cursor = DBUtil.query(userDao.database, query, false)
    try {
      // Indexes 0 to 4 match id, type, email, is_confirmed and updated_at in the SELECT built by
      // UserDaoImpl.getLatestUserAccount.
      val _cursorIndexOfId: Int = 0
      val _cursorIndexOfType: Int = 1
      val _cursorIndexOfEmail: Int = 2
      val _cursorIndexOfIsConfirmed: Int = 3
      val _cursorIndexOfUpdatedAt: Int = 4
      val _result: UserAccountEntity?
      if (_cursor.moveToFirst()) {
        val _tmpAccountId: Int
        _tmpAccountId = _cursor.getInt(_cursorIndexOfId)
        val _tmpAccountType: AccountType
        val _tmp: String?
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp = null
        }
        else {
          _tmp = _cursor.getString(_cursorIndexOfType)
        }
        // Only the key "email" is accepted; a NULL or any other type string throws instead of
        // mapping.
        if (_tmp != "email") {
          throw IllegalArgumentException("Not a valid account type key: $_tmp")
        }
        _tmpAccountType = AccountType.EMAIL
        val _tmpEmail: String?
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null
        }
        else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail)
        }
        val _tmpIsConfirmed: Boolean?
        val _tmp_1: Int?
        if (_cursor.isNull(_cursorIndexOfIsConfirmed)) {
          _tmp_1 = null
        }
        else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsConfirmed)
        }
        // SQLite integers map to Boolean: 0 is false, any other value such as 1 is true, and NULL
        // stays null.
        _tmpIsConfirmed = if (_tmp_1 == null) null else _tmp_1 != 0
        val _tmpUpdatedAt: OffsetDateTime?
        val _tmp_2: String?
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp_2 = null
        }
        else {
          _tmp_2 = _cursor.getString(_cursorIndexOfUpdatedAt)
        }
        _tmpUpdatedAt = _tmp_2?.let {
          DateTimeFormats.isoZonedDateTimeFormatter.parse(it, TemporalQuery<OffsetDateTime>(OffsetDateTime::from))
        }
        // updatedAt is required, so a NULL updated_at column throws NullPointerException at the !!
        // below.
        _result = UserAccountEntity(
          accountId = _tmpAccountId,
          accountType = _tmpAccountType,
          email = _tmpEmail,
          isConfirmed = _tmpIsConfirmed,
          updatedAt = _tmpUpdatedAt!!,
        )
      }
      else {
        _result = null
      }
      return _result
    }
    finally {
      _cursor.close()
    }
  }
}
