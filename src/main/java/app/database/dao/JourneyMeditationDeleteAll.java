/*
 * Gives Room the reusable statement that deletes every row of the JourneyMeditation table, run by
 * JourneyMeditationDao.deleteMeditations inside a transaction.
 */
package app.database.dao;

import androidx.room.SharedSQLiteStatement;

import com.jalvivo.bettermeditation.database.AppDatabase;

public final class JourneyMeditationDeleteAll extends SharedSQLiteStatement {
    public JourneyMeditationDeleteAll(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM JourneyMeditation";
    }
}
