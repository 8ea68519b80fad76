/*
 * Stores JourneyProgressEntity objects as FinishedMeditation rows, each pairing a journey id with
 * a meditation id. Room's insertion adapter calls bind once per entity on the statement built from
 * createQuery.
 */
package app.database.dao;

import com.jalvivo.bettermeditation.database.AppDatabase;

import app.journey.model3.JourneyProgressEntity;

public final class FinishedMeditationInsertAdapter extends androidx.room.EntityInsertionAdapter {
    public FinishedMeditationInsertAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // OR REPLACE: a conflicting row replaces the stored one instead of aborting the insert.
        return "INSERT OR REPLACE INTO `FinishedMeditation` (`journey_id`,`meditation_id`) VALUES (?,?)";
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object obj) {
        // The cast is unchecked because the adapter is raw, so other types throw
        // ClassCastException.
        JourneyProgressEntity journeyProgressEntity = (JourneyProgressEntity) obj;
        statement.bindLong(1, (long) journeyProgressEntity.journeyId);
        statement.bindLong(2, (long) journeyProgressEntity.meditationId);
    }
}
