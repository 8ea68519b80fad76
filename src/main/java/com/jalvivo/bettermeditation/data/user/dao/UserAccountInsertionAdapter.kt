/*
 * Binds a UserAccountEntity's fields to the parameters of an insert-or-replace on UserAccounts.
 * Each field is turned into the text or integer form that LatestUserAccountCallable reads back.
 */
package com.jalvivo.bettermeditation.data.user.dao

import androidx.room.EntityInsertionAdapter
import com.jalvivo.bettermeditation.database.AppDatabase
import app.time.DateTimeFormats
import data.entity.UserAccountEntity
import androidx.sqlite.db.SupportSQLiteStatement

public class UserAccountInsertionAdapter(
  appDatabase: AppDatabase,
) : EntityInsertionAdapter<UserAccountEntity>(appDatabase) {
  /**
   * A row with the same key is replaced, and nullif turns an id of 0 into NULL so it is never
   * stored as 0.
   */
  public override fun createQuery(): String =
      "INSERT OR REPLACE INTO `UserAccounts` (`id`,`type`,`email`,`is_confirmed`,`updated_at`) VALUES (nullif(?, 0),?,?,?,?)"

  public override fun bind(statement: SupportSQLiteStatement, entity: UserAccountEntity) {
    statement.bindLong(1, entity.accountId.toLong())
    val _tmp: String? = entity.accountType.typeKey
    if (_tmp == null) {
      statement.bindNull(2)
    } else {
      statement.bindString(2, _tmp)
    }
    val _tmpEmail: String? = entity.email
    if (_tmpEmail == null) {
      statement.bindNull(3)
    } else {
      statement.bindString(3, _tmpEmail)
    }
    // true is stored as 1, false as 0, and null as NULL.
    val _tmpIsConfirmed: Int? = entity.isConfirmed?.let { if (it) 1 else 0 }
    if (_tmpIsConfirmed == null) {
      statement.bindNull(4)
    } else {
      statement.bindLong(4, _tmpIsConfirmed.toLong())
    }
    // This is the same formatter the reader parses with, so stored text round-trips.
    val _tmp_1: String? = entity.updatedAt?.format(DateTimeFormats.isoZonedDateTimeFormatter)
    if (_tmp_1 == null) {
      statement.bindNull(5)
    } else {
      statement.bindString(5, _tmp_1)
    }
  }
}
