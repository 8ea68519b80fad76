/*
 * Inserts SelfHelpDayEntity objects into the SelfHelpDay table. Room's insertion adapter calls
 * bind once per entity on the statement built from createQuery.
 */
package app.database.dao;

import com.jalvivo.bettermeditation.database.AppDatabase;

import app.model.input.SelfHelpDayEntity;

public final class SelfHelpDayInsertAdapter extends androidx.room.EntityInsertionAdapter {
    public SelfHelpDayInsertAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // OR REPLACE: a row that conflicts with a stored one on a key replaces it.
        return "INSERT OR REPLACE INTO `SelfHelpDay` (`day_id`,`created_at`) VALUES (?,?)";
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object obj) {
        SelfHelpDayEntity selfHelpDayEntity = (SelfHelpDayEntity) obj;
        statement.bindLong(1, (long) selfHelpDayEntity.dayId);
        // createdAt is already a long and is bound as is. dayId is widened from int.
        statement.bindLong(2, selfHelpDayEntity.createdAt);
    }
}
