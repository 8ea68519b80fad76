/*
 * Supplies Room's shared, reusable statement that empties the UserAccounts table of the given
 * AppDatabase.
 */
package com.jalvivo.bettermeditation.data.user.dao;

import androidx.room.SharedSQLiteStatement;

import com.jalvivo.bettermeditation.database.AppDatabase;

public final class DeleteAllUserAccountsStatement extends SharedSQLiteStatement {
  public DeleteAllUserAccountsStatement(AppDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    // There is no WHERE clause, so all accounts are deleted.
    final String _query = "DELETE FROM UserAccounts";
    return _query;
  }
}
