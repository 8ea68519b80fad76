/*
 * Inserts every element of a list through a CollectedAnalyticsDaoImpl's insertionAdapter inside
 * one Room transaction, then returns Unit.
 */
package com.jalvivo.bettermeditation.data.user.dao;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class UserListInsertCallable implements Callable {
    public final CollectedAnalyticsDaoImpl dao;
    public final List users;

    public UserListInsertCallable(CollectedAnalyticsDaoImpl collectedAnalyticsDaoImpl, ArrayList arrayList) {
        this.dao = collectedAnalyticsDaoImpl;
        this.users = arrayList;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        CollectedAnalyticsDaoImpl collectedAnalyticsDaoImpl = this.dao;
        RoomDatabase roomDatabase = collectedAnalyticsDaoImpl.database;
        roomDatabase.beginTransaction();
        try {
            collectedAnalyticsDaoImpl.insertionAdapter.insert(this.users);
            // Success is marked only after the whole list is inserted, so a failure on any element
            // rolls back all of them.
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
