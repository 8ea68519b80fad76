package app.database.dao;

import androidx.room.j_2;

import com.jalvivo.bettermeditation.database.AppDatabase;

import app.journey.model3.JourneyMeditationEntity;
import w2.f_2;

/**
 * Writes one JourneyMeditationEntity into the six placeholders. Each index must match that
 * column's position in c().
 */
public final class JourneyMeditationInsertAdapter extends j_2 {
    public JourneyMeditationInsertAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override // androidx.room.j_2
    public final String c() {
        // With OR REPLACE, a conflicting row is deleted and the new one is stored. The Journey
        // insert does the opposite and ignores the conflict.
        return "INSERT OR REPLACE INTO `JourneyMeditation` (`id`,`journey_id`,`position`,`duration`,`audio`,`description`) VALUES (?,?,?,?,?,?)";
    }

    @Override // androidx.room.j_2
    public final void e(f_2 sqliteStatement, Object obj) {
        JourneyMeditationEntity journeyMeditationEntity = (JourneyMeditationEntity) obj;
        sqliteStatement.u0(1, journeyMeditationEntity.id);
        sqliteStatement.u0(2, journeyMeditationEntity.journeyId);
        sqliteStatement.u0(3, journeyMeditationEntity.position);
        sqliteStatement.d0(4, journeyMeditationEntity.duration);
        // audio and description may be null, in which case they are bound through h1 instead of S.
        String audio = journeyMeditationEntity.audio;
        if (audio == null) {
            sqliteStatement.h1(5);
        } else {
            sqliteStatement.S(5, audio);
        }
        String description = journeyMeditationEntity.description;
        if (description == null) {
            sqliteStatement.h1(6);
        } else {
            sqliteStatement.S(6, description);
        }
    }
}
