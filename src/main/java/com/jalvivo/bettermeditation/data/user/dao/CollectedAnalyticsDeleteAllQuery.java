/*
 * Room shared statement that removes every row of CollectedAnalyticsData, compiled once and
 * reused.
 */
package com.jalvivo.bettermeditation.data.user.dao;

import androidx.room.SharedSQLiteStatement;

import com.jalvivo.bettermeditation.database.AppDatabase;

public final class CollectedAnalyticsDeleteAllQuery extends SharedSQLiteStatement {
    public CollectedAnalyticsDeleteAllQuery(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM CollectedAnalyticsData";
    }
}
