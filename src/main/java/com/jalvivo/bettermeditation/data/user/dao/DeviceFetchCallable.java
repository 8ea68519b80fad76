/*
 * Runs a Room query for one Device row and maps it to a DeviceEntity, or returns null when the
 * query finds no rows.
 */
package com.jalvivo.bettermeditation.data.user.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

import data.entity.DeviceEntity;

import java.util.concurrent.Callable;

public final class DeviceFetchCallable implements Callable<DeviceEntity> {
    public final UserDaoImpl dao;
    public final RoomSQLiteQuery query;

    public DeviceFetchCallable(UserDaoImpl userDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = userDaoImpl;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final DeviceEntity call() throws Exception {
        String timeZone;
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false);
        try {
            DeviceEntity deviceEntity = null;
            // Only the first row is used: column 0 is the long id, and columns 1 to 5 are uuid,
            // hardwareId, pushToken, advId and timeZone; each is checked with isNull, so a NULL
            // column becomes a null field.
            if (cursor.moveToFirst()) {
                long id = cursor.getLong(0);
                String uuid = cursor.isNull(1) ? null : cursor.getString(1);
                String hardwareId = cursor.isNull(2) ? null : cursor.getString(2);
                String pushToken = cursor.isNull(3) ? null : cursor.getString(3);
                String advId = cursor.isNull(4) ? null : cursor.getString(4);
                if (cursor.isNull(5)) {
                    timeZone = null;
                } else {
                    timeZone = cursor.getString(5);
                }
                deviceEntity = new DeviceEntity(id, uuid, hardwareId, pushToken, advId, timeZone);
            }
            // Unlike AgreementFetchCallable, an empty result is not an error here, so callers must
            // handle null.
            return deviceEntity;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // Released only on finalize, so the same query serves repeated call() invocations.
        this.query.release();
    }
}
