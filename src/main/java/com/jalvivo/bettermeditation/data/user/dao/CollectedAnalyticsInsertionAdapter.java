/*
 * Room insertion adapter that stores the type string of each CollectedAnalyticsDataEntity in the
 * analytics_type column of CollectedAnalyticsData.
 */
package com.jalvivo.bettermeditation.data.user.dao;

import app.analytics.CollectedAnalyticsDataEntity;

import androidx.room.EntityInsertionAdapter;

import com.jalvivo.bettermeditation.database.AppDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class CollectedAnalyticsInsertionAdapter extends EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        return "INSERT OR IGNORE INTO `CollectedAnalyticsData` (`analytics_type`) VALUES (?)";
    }

    public CollectedAnalyticsInsertionAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, Object obj) {
        // OR IGNORE skips, without error, any row that breaks a table constraint; a null type is
        // bound as NULL.
        String type = ((CollectedAnalyticsDataEntity) obj).type;
        if (type == null) {
            sqliteStatement.bindNull(1);
        } else {
            sqliteStatement.bindString(1, type);
        }
    }
}
