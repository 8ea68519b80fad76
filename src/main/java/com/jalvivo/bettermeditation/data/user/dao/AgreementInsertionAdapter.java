/*
 * Room insertion adapter that writes AgreementEntity objects to the Agreement table, replacing any
 * conflicting row.
 */
package com.jalvivo.bettermeditation.data.user.dao;

import androidx.room.EntityInsertionAdapter;

import com.jalvivo.bettermeditation.database.AppDatabase;

import data.entity.AgreementEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class AgreementInsertionAdapter extends EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `Agreement` (`id`,`time`,`sent`) VALUES (?,?,?)";
    }

    public AgreementInsertionAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, Object obj) {
        AgreementEntity agreementEntity = (AgreementEntity) obj;
        // agreementId fills id and sentTime fills time; sent is stored as 1 or 0, which the
        // Agreement readers turn back into a boolean with a != 0 test.
        sqliteStatement.bindLong(1, agreementEntity.agreementId);
        sqliteStatement.bindLong(2, agreementEntity.sentTime);
        sqliteStatement.bindLong(3, agreementEntity.sent ? 1L : 0L);
    }
}
