/*
 * Room shared statement that deletes every row of the Device table.
 */
package com.jalvivo.bettermeditation.data.user.dao;

import androidx.room.SharedSQLiteStatement;

import com.jalvivo.bettermeditation.database.AppDatabase;

public final class DeviceDeleteAllQuery extends SharedSQLiteStatement {
    public DeviceDeleteAllQuery(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM Device";
    }
}
