/*
 * Runs a Room query for one User row and builds a UserEntity, turning integer flags into booleans
 * and JSON text columns into goal values through the dao's GsonHelper. It returns null when there
 * is no row, and the cursor is always closed.
 */
package com.jalvivo.bettermeditation.data.user.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.database.converter.GsonHelper;

import androidx.room.util.DBUtil;

import data.entity.UserEntity;

import java.util.List;
import java.util.concurrent.Callable;

public final class UserFetchCallable implements Callable<UserEntity> {
    public final UserDaoImpl dao;
    public final RoomSQLiteQuery query;

    public UserFetchCallable(UserDaoImpl userDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = userDaoImpl;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final UserEntity call() throws Exception {
        String additionalGoalJson;
        String goalsJson;
        UserDaoImpl userDaoImpl = this.dao;
        RoomDatabase roomDatabase = userDaoImpl.database;
        GsonHelper gsonHelper = userDaoImpl.converters;
        Cursor cursor = DBUtil.query(roomDatabase, this.query, false);
        try {
            UserEntity userEntity = null;
            // Column layout mirrors UserInsertionAdapter: 0 id, 1 onboarding flag, 2 chosen goals
            // JSON, 3 synced flag, 4 main goals JSON, 5 additional goal JSON.
            if (cursor.moveToFirst()) {
                long id = cursor.getLong(0);
                boolean onboardingPassed = true;
                // Any nonzero value counts as passed; only 0 gives false.
                if (cursor.getInt(1) == 0) {
                    onboardingPassed = false;
                }
                if (cursor.isNull(2)) {
                    goalsJson = null;
                } else {
                    goalsJson = cursor.getString(2);
                }
                // A NULL column reaches fromJson as null, and the result is whatever GsonHelper
                // yields for that input.
                List<Integer> chosenGoals = gsonHelper.fromJson(goalsJson);
                boolean synced = cursor.getInt(3) != 0;
                if (cursor.isNull(4)) {
                    // goalsJson is reused for the main goals column, so it must be reassigned here
                    // before the second fromJson call reads it.
                    goalsJson = null;
                } else {
                    goalsJson = cursor.getString(4);
                }
                List<Integer> mainGoals = gsonHelper.fromJson(goalsJson);
                if (cursor.isNull(5)) {
                    additionalGoalJson = null;
                } else {
                    additionalGoalJson = cursor.getString(5);
                }
                // The additional goal is converted inline and passed straight to the constructor.
                userEntity = new UserEntity(id, onboardingPassed, chosenGoals, synced, mainGoals, gsonHelper.fromJson(additionalGoalJson));
            }
            return userEntity;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // The query is released only on finalize, so repeated call() invocations can reuse it.
        this.query.release();
    }
}
