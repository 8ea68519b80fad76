/*
 * Supplies Room's shared, reusable statement that empties the BusinessUserProperties table of the
 * given AppDatabase.
 */
package com.jalvivo.bettermeditation.data.user.dao;

import androidx.room.SharedSQLiteStatement;

import com.jalvivo.bettermeditation.database.AppDatabase;

public final class DeleteAllBusinessUserPropertiesStatement extends SharedSQLiteStatement {
  public DeleteAllBusinessUserPropertiesStatement(AppDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    // There is no WHERE clause and no bind arguments, so every row is removed.
    final String _query = "DELETE FROM BusinessUserProperties";
    return _query;
  }
}
