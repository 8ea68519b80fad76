/*
 * Room insertion adapter that writes DeviceEntity objects to the Device table, replacing a
 * conflicting row; it is the inverse of the mapping in DeviceFetchCallable.
 */
package com.jalvivo.bettermeditation.data.user.dao;

import androidx.room.EntityInsertionAdapter;

import com.jalvivo.bettermeditation.database.AppDatabase;

import data.entity.DeviceEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class DeviceInsertionAdapter extends EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `Device` (`id`,`uuid`,`hardware_id`,`push_token`,`adv_id`,`time_zone`) VALUES (?,?,?,?,?,?)";
    }

    public DeviceInsertionAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, Object obj) {
        DeviceEntity deviceEntity = (DeviceEntity) obj;
        // deviceId fills placeholder 1, and the five strings fill 2 to 6 in column order uuid,
        // hardware_id, push_token, adv_id, time_zone; each null field is bound as NULL, so it
        // reads back as null.
        sqliteStatement.bindLong(1, deviceEntity.deviceId);
        String uuid = deviceEntity.uuid;
        if (uuid == null) {
            sqliteStatement.bindNull(2);
        } else {
            sqliteStatement.bindString(2, uuid);
        }
        String hardwareId = deviceEntity.hardwareId;
        if (hardwareId == null) {
            sqliteStatement.bindNull(3);
        } else {
            sqliteStatement.bindString(3, hardwareId);
        }
        String pushToken = deviceEntity.pushToken;
        if (pushToken == null) {
            sqliteStatement.bindNull(4);
        } else {
            sqliteStatement.bindString(4, pushToken);
        }
        String advId = deviceEntity.advId;
        if (advId == null) {
            sqliteStatement.bindNull(5);
        } else {
            sqliteStatement.bindString(5, advId);
        }
        String timeZone = deviceEntity.timeZone;
        if (timeZone == null) {
            sqliteStatement.bindNull(6);
        } else {
            sqliteStatement.bindString(6, timeZone);
        }
    }
}
