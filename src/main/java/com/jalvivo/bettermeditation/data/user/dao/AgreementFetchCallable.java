/*
 * Runs a Room query for one Agreement row and maps it to an AgreementEntity, throwing instead of
 * returning null when nothing matches.
 */
package com.jalvivo.bettermeditation.data.user.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

import data.entity.AgreementEntity;

import java.util.concurrent.Callable;

public final class AgreementFetchCallable implements Callable<AgreementEntity> {
    public final UserDaoImpl dao;
    public final RoomSQLiteQuery query;

    public AgreementFetchCallable(UserDaoImpl userDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = userDaoImpl;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final AgreementEntity call() throws Exception {
        RoomDatabase roomDatabase = this.dao.database;
        RoomSQLiteQuery roomSQLiteQuery = this.query;
        // The cursor is closed in finally, but the query is released only in finalize, so call()
        // can run again on the same query.
        Cursor cursor = DBUtil.query(roomDatabase, roomSQLiteQuery, false);
        try {
            AgreementEntity agreementEntity = null;
            // Only the first row is read: columns 0 and 1 are longs, and column 2 becomes a
            // boolean, e.g. 0 gives false, 1 or 7 give true.
            if (cursor.moveToFirst()) {
                long id = cursor.getLong(0);
                long time = cursor.getLong(1);
                agreementEntity = new AgreementEntity(id, time, cursor.getInt(2) != 0);
            }
            if (agreementEntity != null) {
                return agreementEntity;
            }
            // An empty result throws EmptyResultSetException with the SQL text appended, naming
            // the query that found nothing.
            throw new EmptyResultSetException("Query returned empty result set: ".concat(roomSQLiteQuery.getSql()));
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        this.query.release();
    }
}
