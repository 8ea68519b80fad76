/*
 * Runs a Room query and maps every result row to an AgreementEntity, keeping cursor order.
 */
package com.jalvivo.bettermeditation.data.user.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

import data.entity.AgreementEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class AgreementListQueryCallable implements Callable<List<AgreementEntity>> {
    public final UserDaoImpl dao;
    public final RoomSQLiteQuery query;

    public AgreementListQueryCallable(UserDaoImpl userDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = userDaoImpl;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final List<AgreementEntity> call() throws Exception {
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false);
        try {
            // Sized to the row count up front; moveToNext starts before the first row, so an empty
            // result gives an empty list, not an exception as in AgreementFetchCallable.
            ArrayList<AgreementEntity> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                long id = cursor.getLong(0);
                long time = cursor.getLong(1);
                arrayList.add(new AgreementEntity(id, time, cursor.getInt(2) != 0));
            }
            return arrayList;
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
