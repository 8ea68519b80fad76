/*
 * Room shared statement that deletes every row of the User table.
 */
package com.jalvivo.bettermeditation.data.user.dao;

import androidx.room.SharedSQLiteStatement;

import com.jalvivo.bettermeditation.database.AppDatabase;

public final class UserDeleteAllQuery extends SharedSQLiteStatement {
    public UserDeleteAllQuery(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM User";
    }
}
