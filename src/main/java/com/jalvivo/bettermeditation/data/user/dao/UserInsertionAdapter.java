/*
 * Room insertion adapter that writes UserEntity objects to the User table, replacing a conflicting
 * row and turning the goal fields into JSON through the dao's converters.
 */
package com.jalvivo.bettermeditation.data.user.dao;

import androidx.room.EntityInsertionAdapter;

import com.jalvivo.bettermeditation.database.AppDatabase;

import app.database.converter.GsonHelper;

import data.entity.UserEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class UserInsertionAdapter extends EntityInsertionAdapter {
    public final UserDaoImpl dao;

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `User` (`id`,`onboarding_passed`,`chosen_goals`,`synced`,`main_goals`,`additional_goal`) VALUES (?,?,?,?,?,?)";
    }

    public UserInsertionAdapter(UserDaoImpl userDaoImpl, AppDatabase appDatabase) {
        super(appDatabase);
        this.dao = userDaoImpl;
    }

    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, Object obj) {
        UserEntity userEntity = (UserEntity) obj;
        sqliteStatement.bindLong(1, userEntity.userId);
        // Booleans are stored as 1 or 0, which UserFetchCallable reads back with a zero test.
        sqliteStatement.bindLong(2, userEntity.isOnboardingPassed ? 1L : 0L);
        GsonHelper gsonHelper = this.dao.converters;
        // Each goal field becomes JSON text, and a null result is bound as NULL: column 3 for
        // chosenGoals, 5 for mainGoals, 6 for additionalGoal.
        String json = gsonHelper.toJson(userEntity.chosenGoals);
        if (json == null) {
            sqliteStatement.bindNull(3);
        } else {
            sqliteStatement.bindString(3, json);
        }
        sqliteStatement.bindLong(4, userEntity.synced ? 1L : 0L);
        String json2 = gsonHelper.toJson(userEntity.mainGoals);
        if (json2 == null) {
            sqliteStatement.bindNull(5);
        } else {
            sqliteStatement.bindString(5, json2);
        }
        String json3 = gsonHelper.toJson(userEntity.additionalGoal);
        if (json3 == null) {
            sqliteStatement.bindNull(6);
        } else {
            sqliteStatement.bindString(6, json3);
        }
    }
}
