/*
 * Writes one business user properties entity through the dao's
 * businessUserPropertiesInsertionAdapter inside a Room transaction and returns Unit for Kotlin
 * callers.
 */
package com.jalvivo.bettermeditation.data.user.dao;

import androidx.room.RoomDatabase;

import business.BusinessUserPropertiesEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class BusinessUserPropertiesUpsertCallable implements Callable {
    public final UserDaoImpl dao;
    public final BusinessUserPropertiesEntity entity;

    public BusinessUserPropertiesUpsertCallable(UserDaoImpl userDaoImpl, BusinessUserPropertiesEntity businessUserProperties) {
        this.dao = userDaoImpl;
        this.entity = businessUserProperties;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        UserDaoImpl userDaoImpl = this.dao;
        RoomDatabase roomDatabase = userDaoImpl.database;
        roomDatabase.beginTransaction();
        try {
            userDaoImpl.businessUserPropertiesInsertionAdapter.insert(this.entity);
            // Marked successful only after insert returns; if insert throws, endTransaction runs
            // without the mark and the change is rolled back.
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
