/*
 * Binds a JourneyMeditationEntity to an insert-or-replace statement for the JourneyMeditation
 * table, so a row that conflicts with a stored one on a unique key replaces it. Room uses
 * createQuery for the SQL and calls bind once per entity, filling placeholders 1 to 6 in the
 * query's column order.
 */
package app.database.dao;

import androidx.room.EntityInsertionAdapter;

import com.jalvivo.bettermeditation.database.AppDatabase;

import app.journey.model3.JourneyMeditationEntity;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class JourneyMeditationInsertAdapter extends EntityInsertionAdapter {
    public JourneyMeditationInsertAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `JourneyMeditation` (`id`,`journey_id`,`position`,`duration`,`audio`,`description`) VALUES (?,?,?,?,?,?)";
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement sqliteStatement, Object obj) {
        JourneyMeditationEntity journeyMeditationEntity = (JourneyMeditationEntity) obj;
        sqliteStatement.bindLong(1, journeyMeditationEntity.id);
        sqliteStatement.bindLong(2, journeyMeditationEntity.journeyId);
        sqliteStatement.bindLong(3, journeyMeditationEntity.position);
        // duration is bound as a floating-point value, unlike the integer columns before it.
        sqliteStatement.bindDouble(4, journeyMeditationEntity.duration);
        String audio = journeyMeditationEntity.audio;
        // audio and description are the only nullable columns here and go through bindNull when
        // absent.
        if (audio == null) {
            sqliteStatement.bindNull(5);
        } else {
            sqliteStatement.bindString(5, audio);
        }
        String description = journeyMeditationEntity.description;
        if (description == null) {
            sqliteStatement.bindNull(6);
        } else {
            sqliteStatement.bindString(6, description);
        }
    }
}
